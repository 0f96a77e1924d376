/*
 * Removes a bound device on the server and reports the result back to WristSettingPresenter.
 * loadDeviceInfo calls removeDevice with the current user's server id and a true flag. It
 * subscribes with a ProgressSubscriber tied to the presenter view's context, and both the success
 * and the failure path return the device MAC to the presenter.
 */
package com.torravel.foreign.wrist.mvp.model

import com.google.gson.JsonObject
import com.torravel.foreign.base.ProgressSubscriber
import com.torravel.foreign.measure.bizcase.MeasureDeviceBizCase as DeviceBizCase
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.user.model.UserManager as UserHelper
import com.torravel.foreign.wrist.api.impl.WristApi
import com.torravel.foreign.wrist.mvp.presenter.impl.WristSettingPresenter

class WristModel(val presenter: WristSettingPresenter) {
    private val mApi by lazy { WristApi() }

    fun loadDeviceInfo(model: TorraVelDeviceModel){
        // The !! throws before any request is made if no current user exists.
        DeviceBizCase().removeDevice(model,UserHelper.currentUser()!!.serverId,true)
            .subscribe(object :ProgressSubscriber<JsonObject>(presenter.view.context){

                override fun onError(e: Throwable) {
                    // The base subscriber handling runs before the presenter is notified.
                    super.onError(e)
                    presenter.onUnbindFailure(e.message,model.mac)
                }

                override fun onNext(t: JsonObject) {
                    super.onNext(t)
                    presenter.onUnbindSuccess(model.mac)
                }
            })
    }
}
