package com.torravel.foreign.measure.view.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.user.model.UserModel

/** Screen that gives unknown readings to a user (UserAllocatePresenter). */
interface MeasureView : BasePresenter.View {
    fun showUserList(users: ArrayList<UserModel>)

    fun onAllocateSuccess()

    fun showLoading()
}
