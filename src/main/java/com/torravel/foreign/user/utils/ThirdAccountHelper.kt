/*
 * Presenter that runs third-party sign-in steps against the backend through LoginCase. Each method
 * builds its request, subscribes with a ProgressSubscriber bound to the view's context, and turns
 * the JSON reply into one view callback. In the register, e-mail check and merge calls, a
 * status_code other than 20000 shows the server's status_message as a toast and stops there.
 */
package com.torravel.foreign.user.utils

import com.google.gson.JsonObject
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.ProgressSubscriber
import com.torravel.foreign.domain.base.http.RequestParams
import com.torravel.foreign.other.toast.ToastMaker
import com.torravel.foreign.user.bizcase.LoginCase
import helper.ParamsHelper
import logging.LogUtils
import account.ThirdAccountBindView as ThirdAccountView

/**
 * Description ${第三方登录 注册 处理类 = ThirdAccountHelper.kt}
 */
class ThirdAccountHelper(val mView: ThirdAccountView) : BasePresenter<ThirdAccountView>(mView) {
    /**
     * Created on first use, so building the helper creates no LoginCase until a request is made.
     */
    private val mLoginCase: LoginCase by lazy { LoginCase() }

    fun loginByThirdParty(thirdParty: String, facebookOpenid: String, email: String) {
        val parameter = RequestParams()
        parameter.put("third_party", thirdParty)
        parameter.put("third_openid", facebookOpenid)
        parameter.put("third_email", email)
        mLoginCase.queryThirdParty(parameter)
        .subscribe(object : ProgressSubscriber<JsonObject>(mView.getContext()) {
            override fun onNext(t: JsonObject) {
                super.onNext(t)
                // Elvis binds tighter than ==, so this is (flag ?: 0) == 1. A missing flag gives
                // 0, which is false, and only the value 1 counts as true.
                val allowLogin = t.get("allow_login_flag")?.asInt ?: 0 == 1
                val emailPresent = t.get("email_present_flag")?.asInt ?: 0 == 1
                mView.onEmailStatusChecked(email, thirdParty, facebookOpenid, allowLogin, emailPresent)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    fun registerThirdParty(thirdParty: String, facebookOpenid: String, email: String, password: String) {
        val parameter = RequestParams()
        // Password is added through ParamsHelper with a null third argument, the same call as in
        // mergeAccount.
        ParamsHelper.putPassword(parameter, password, null)
        parameter.put("email", email)
        parameter.put("third_party", thirdParty)
        parameter.put("third_openid", facebookOpenid)
        mLoginCase.registerThirdParty(parameter)
        .subscribe(object : ProgressSubscriber<JsonObject>(mView.getContext()) {
            override fun onNext(t: JsonObject) {
                super.onNext(t)
                // A reply without status_code ends here with no callback and no toast.
                val result = t.get("status_code")?.asInt ?: return
                // Only 20000 counts as success. For example, 40001 shows status_message, or an
                // empty toast if that field is absent, and skips onCredentialsReady.
                if (result != 20000) {
                    val resultMessage = t.get("status_message")?.asString ?: ""
                    ToastMaker.show(mView.getContext(), resultMessage)
                    return
                }
                // Passes the caller's own password back, not anything taken from the reply.
                mView.onCredentialsReady(thirdParty, facebookOpenid, email, password)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    /**
     * Only the e-mail is sent. thirdParty and facebookOpenid are carried through unchanged to
     * onMergeRequired.
     */
    fun checkThirdPartyEmail(thirdParty: String, facebookOpenid: String, email: String) {
        mLoginCase.checkEmail(email)
                .subscribe(object : ProgressSubscriber<JsonObject>(mView.getContext()) {
                    override fun onNext(t: JsonObject) {
                        super.onNext(t)
                        val result = t.get("status_code")?.asInt ?: return
                        if (result != 20000) {
                            val resultMessage = t.get("status_message")?.asString ?: ""
                            ToastMaker.show(mView.getContext(), resultMessage)
                            return
                        }
                        mView.onMergeRequired(thirdParty, facebookOpenid, email)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
    }

    /**
     * Any error, network failures included, runs the default handling in super.onError and then
     * calls onEmptyResult.
     */
    fun checkThirdPartyBinding(thirdParty: String, facebookOpenid: String) {
        mLoginCase.loginThirdParty(thirdParty, facebookOpenid)
                .subscribe(object : ProgressSubscriber<JsonObject>(mView.getContext()) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView.onEmptyResult()
                    }

                    override fun onNext(t: JsonObject) {
                        super.onNext(t)
                        LogUtils.log("ThirdAccountHelper", "三方登录成功")
                        // The reply body is not inspected, so any emitted JSON counts as success.
                        mView.goNextAfterMerge()
                    }
        })
    }

    /** Binds the third-party id to the existing e-mail account, then signs in with it. */
    fun mergeAccount(thirdParty: String, facebookOpenid: String, email: String, password: String) {
        val parameter = RequestParams()
        ParamsHelper.putPassword(parameter, password, null)
        parameter.put("email", email)
        parameter.put("third_party", thirdParty)
        parameter.put("third_openid", facebookOpenid)
        // There is no onError override here, so failures get only ProgressSubscriber's inherited
        // handling.
        mLoginCase.bindEmail(parameter)
        .subscribe(object : ProgressSubscriber<JsonObject>(mView.getContext()) {
            override fun onNext(t: JsonObject) {
                super.onNext(t)
                val result = t.get("status_code")?.asInt ?: return
                if (result != 20000) {
                    ToastMaker.show(mView.getContext(), t.get("status_message")?.asString ?: "")
                    return
                }
                // This is the same callback registerThirdParty uses, so the view handles merged
                // and newly registered accounts alike.
                mView.onCredentialsReady(thirdParty, facebookOpenid, email, password)
            }
        })
    }
}
