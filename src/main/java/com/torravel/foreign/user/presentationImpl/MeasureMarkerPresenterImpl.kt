/*
 * Sends an operation code through UserBizCase and, on each emitted response, writes false under
 * "key_is_operated" in ConfigStore, with 0L as the third argument. The attached view is stored but
 * never read by this call.
 */
package com.torravel.foreign.user.presentationImpl

import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.user.bizcase.UserBizCase
import renvaTra.MeasureMarker
import presenter.BasePresenter

class MeasureMarkerPresenterImpl : BasePresenter<MeasureMarker> {
    private var view: MeasureMarker? = null

    override fun attachView(view: MeasureMarker?) {
        this.view = view
    }

    private val loginCase by lazy {
        UserBizCase()
    }

    fun updateOperation(operation: Int) {
        loginCase.updateOperation(operation).subscribe(object :
            BaseSubscriber<JsonObject>(true) {
            override fun onNext(t: JsonObject) {
                super.onNext(t)
                ConfigStore.put("key_is_operated", false, 0L)
            }
        })
    }
}
