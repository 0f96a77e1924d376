package view

import com.torravel.foreign.base.BasePresenter

/** A screen that loads the account's user list (UserListPresenter) and is told how it went. */
interface UserListView : BasePresenter.View {
    fun onUserListLoaded()

    fun onUserListError()
}
