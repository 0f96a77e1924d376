/*
 * Contract for a user list screen, letting a presenter push users, their count, loading state and
 * clearing.
 */
package com.torravel.foreign.user.presentaion

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.user.model.UserModel

interface UserListView : BasePresenter.View {
    fun showUsers(userModels: List<UserModel>)
    fun showUserCount(size: Int)
    fun setLoading(boolean: Boolean)

    fun clearUsers()
}
