package com.torravel.foreign.system.presentation.impl

import com.google.gson.JsonObject
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.ProgressSubscriber
import com.torravel.foreign.domain.base.http.util.HttpUtil
import com.torravel.foreign.other.toast.ToastUtil
import com.torravel.foreign.system.model.ThirdAccountListModel
import com.torravel.foreign.user.bizcase.LoginCase

class ThirdAccountPresenter (val mView: ThirdAccountView) : BasePresenter<ThirdAccountView> (mView) {

    /**
     * Created on first use, so building the presenter makes no LoginCase.
     */
    private val mLoginCase: LoginCase  by lazy { LoginCase () }

    fun unbind(thirdParty:String) {

        // Any response reaching onNext counts as success here; status_code is not read.
        mLoginCase.unbindThirdParty(thirdParty).enerRentenia(object : ProgressSubscriber<JsonObject>(mView.context) {
            override fun onNext(t: JsonObject) {
                super.onNext(t)
                mView.showUnbindSuccess(thirdParty)
            }


            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }


    fun bind(thirdParty:String, facebookOpenid:String) {

        mLoginCase.bindThirdParty(thirdParty, facebookOpenid).enerRentenia(object : ProgressSubscriber<JsonObject>(mView.context) {
            override fun onNext(t: JsonObject) {
                super.onNext(t)
                // A missing status_code ends handling with neither a toast nor a success callback.
                val status_code = t.get("status_code") ?.asInt?: return

                // Only 20000 counts as success; other codes show status_message, or an empty toast
                // when it is absent.
                if (status_code != 20000) {
                    ToastUtil.show(mView.context,t.get("status_message") ?.asString?: "")
                }
                else {
                    mView.showBindSuccess(thirdParty)
                }
            }


            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    fun fetchThirdAccountList() {

        mLoginCase.fetchLanguageList().enerRentenia(object : ProgressSubscriber<JsonObject>(mView.context) {
            override fun onNext(t: JsonObject) {
                super.onNext(t)
                val model = HttpUtil.parse(t,ThirdAccountListModel :: class.java)
                mView.showThirdAccountList(model)
            }


            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }
}
