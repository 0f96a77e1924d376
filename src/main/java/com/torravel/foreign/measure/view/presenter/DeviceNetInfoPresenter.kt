/*
 * Fetches a scale's network details by its scale name, internal model and MAC, and passes the
 * outcome to the WspNetworkView held by BasePresenter. The result arrives through a BaseSubscriber
 * whose callbacks call back into that view.
 */
package com.torravel.foreign.measure.view.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.measure.bean.WspNetWorkInfoBean
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.measure.utils.NetworkUtils

/**
 * 电子秤设备网络信息页P
 */

class DeviceNetInfoPresenter(v: WspNetworkView):BasePresenter<WspNetworkView>(v){

    fun loadNetworkInfo(data: TorraVelDeviceModel) {
        NetworkUtils.fetchWspNetworkInfo(data.scaleName, data.internalModel, data.mac)
                .subscribe(object : BaseSubscriber<WspNetWorkInfoBean?>(true) {
                    override fun onNext(bean: WspNetWorkInfoBean?) {
                        // A null bean is handled like a failed request, so the view gets
                        // showNetworkError in both cases.
                        if (bean != null) {
                            view.showWspNetworkInfo(bean)
                        } else {
                            view.showNetworkError()
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        // Runs only after the base error handling in super.onError.
                        view.showNetworkError()
                    }
                })
    }
    
}
