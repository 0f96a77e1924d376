/*
 * Drives the linked third-party accounts screen by binding, unbinding and listing accounts through
 * UserApiImpl and reporting results to a ThirdAccountView. Each request runs on the io scheduler
 * and answers on the main thread through onMain. A ProgressSubscriber built from the view's
 * context receives each response. Results reach the view only from onNext, and bind results do so
 * only after a status-code check.
 */
package com.torravel.foreign.system.presentation.impl

import com.google.gson.JsonObject
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.ProgressSubscriber
import com.torravel.foreign.domain.base.http.ApiClient
import com.torravel.foreign.domain.base.http.util.JsonUtils
import com.torravel.foreign.domain.user.net.impl.UserApiImpl
import com.torravel.foreign.other.toast.ToastMaker
import com.torravel.foreign.system.model.ThirdAccountListModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ThirdAccountPresenter (val mView: ThirdAccountView) : BasePresenter<ThirdAccountView> (mView) {

    /**
     * Created on first use, so building the presenter makes no API client.
     */
    private val mUserApi: UserApiImpl by lazy { UserApiImpl(ApiClient.getInstance()) }

    /** Runs the request off the main thread and answers on it. */
    private fun <T> Observable<T>.onMain(): Observable<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun unbind(thirdParty:String) {

        // Success is passed on only from onNext, with the party name the caller gave; errors are
        // left entirely to ProgressSubscriber's own handling.
        mUserApi.unbindThirdParty(thirdParty).onMain().subscribe(object : ProgressSubscriber<JsonObject>(mView.ctx) {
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

        mUserApi.bindThirdParty(thirdParty, facebookOpenid).onMain().subscribe(object : ProgressSubscriber<JsonObject>(mView.ctx) {
            override fun onNext(t: JsonObject) {
                super.onNext(t)
                // A response without status_code returns here silently, so the user sees neither a
                // toast nor a success.
                val status_code = t.get("status_code") ?.asInt?: return

                // Any code other than 20000 counts as failure and shows the server's
                // status_message, falling back to an empty message when none is sent.
                if (status_code != 20000) {
                    ToastMaker.show(mView.ctx,t.get("status_message") ?.asString?: "")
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

        // The account's third-party bindings come with its info (third_accounts).
        mUserApi.requestUserInfo("").onMain().subscribe(object : ProgressSubscriber<JsonObject>(mView.ctx) {
            override fun onNext(t: JsonObject) {
                super.onNext(t)
                // The whole user-info response is mapped onto ThirdAccountListModel, so that model
                // reads its fields straight from this object.
                val model = JsonUtils.fromJson(t, ThirdAccountListModel::class.java)
                mView.showThirdAccountList(model)
            }


            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }
}
