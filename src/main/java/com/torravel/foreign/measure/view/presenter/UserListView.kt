/*
 * User list page view: show and hide loading, and receive the users as an ArrayList of UserModel.
 */
package com.torravel.foreign.measure.view.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.user.model.UserModel

/**
 * 用户列表页
 */
interface UserListView:BasePresenter.View {

    fun showLoading()

    fun showUserList(list: ArrayList<UserModel>)

    fun hideLoading()
}
