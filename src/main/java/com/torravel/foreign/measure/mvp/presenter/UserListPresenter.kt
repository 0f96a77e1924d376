/*
 * Requests the full user list from UserListBizCase and tells the view only whether it succeeded.
 * onNext calls onUserListLoaded without handing on the JsonObject. onError first runs the base
 * subscriber's handling, then logs the error and calls onUserListError.
 */
package com.torravel.foreign.measure.mvp.presenter

import com.google.gson.JsonObject
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.user.bizcase.UserListBizCase
import logging.LogUtils
import view.UserListView

class UserListPresenter(view: UserListView) : BasePresenter<UserListView>(view) {
    var userListCase = UserListBizCase()

    /**
     * 加载用户列表界面
     */
    fun loadUserList(model: TorraVelDeviceModel) {

        userListCase.fetchAllUsers().subscribe(object :BaseSubscriber<JsonObject>(){

            override fun onError(e: Throwable?) {
                super.onError(e)
                LogUtils.error("NativeWifiScalePresenter", "请求用户列表数据出错", e)
                view.onUserListError()
            }

            override fun onNext(jsonObject: JsonObject) {
                view.onUserListLoaded()
            }
        })
    }
}
