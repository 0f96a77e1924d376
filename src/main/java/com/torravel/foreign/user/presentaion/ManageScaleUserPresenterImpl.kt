/*
 * Loads the users stored on a scale identified by its MAC address and unbinds one of them, pushing
 * each outcome to the view. Both methods subscribe a ProgressSubscriber to a ScaleUserApi call,
 * call the super handler first, then log and update the view. Unbinding also deletes the matching
 * local record, keeping local storage in step with the server.
 */
package com.torravel.foreign.user.presentaion

import com.google.gson.JsonObject
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.ProgressSubscriber
import com.torravel.foreign.domain.user.bean.ManageScaleUserBean
import com.torravel.foreign.domain.user.repositoryImpl.ScaleUserInfoRepositoryImpl as ScaleUserRepository
import com.torravel.foreign.measure.utils.ScaleUserApi

import logging.LogUtils

class ManageScaleUserPresenterImpl(val mView: ManageScaleUserView) : BasePresenter<ManageScaleUserView>(mView) {

    fun loadScaleUsers(mac: String) {
        ScaleUserApi.getManageScaleUser(mac).subscribe(object : ProgressSubscriber<ManageScaleUserBean>(mView) {
            override fun onNext(result: ManageScaleUserBean) {
                super.onNext(result)
                // A null list gets the same empty state as a failed request, so the view never
                // receives a null list.
                if (result.scaleUsers!=null){
                    LogUtils.log("ManageScaleUserPresenterImpl","获取秤端用户成功")
                    val scaleUsers = result.scaleUsers
                    mView.showScaleUsers(scaleUsers)
                }else{
                    mView.showEmptyView()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)

                LogUtils.log("ManageScaleUserPresenterImpl","获取秤端用户失败-----${e.localizedMessage}")
                mView.showEmptyView()
            }

        })
    }

    fun unbindScaleUser(mac: String, userId: String) {
        ScaleUserApi.unbindScaleUser(mac,userId).subscribe(object : ProgressSubscriber<JsonObject>(mView.context) {
            override fun onNext(result: JsonObject) {
                super.onNext(result)
                LogUtils.log("ManageScaleUserPresenterImpl","解绑秤端用户成功")
                // Runs only after the server confirms the unbind; on error the local record and
                // the view's list stay unchanged.
                ScaleUserRepository.deleteByMacAndUserId(mac,userId)
                mView.removeScaleUser(userId)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                LogUtils.log("ManageScaleUserPresenterImpl","解绑秤端用户失败-----${e.localizedMessage}")
                mView.showUnbindFailed()
            }

        })
    }

}
