package com.torravel.foreign.user.utils

import com.google.gson.JsonObject
import com.torravel.foreign.base.ProgressSubscriber
import com.torravel.foreign.domain.base.http.ApiClient
import com.torravel.foreign.domain.user.net.impl.UserApiImpl
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import thirdlogin.ThirdLoginView

/**
 * Signs in with a Facebook/Google account id: asks the server whether the account is bound and
 * whether its e-mail is registered, and logs in with a bound account.
 */
class ThirdPartyLoginHelper(private val view: ThirdLoginView) {

    private val userApi by lazy { UserApiImpl(ApiClient.getInstance()) }
    private val userRepository by lazy { UserRepositoryImpl() }

    /** Login screen: reports (e-mail, platform, account id, bound, e-mail registered). */
    fun thirdPartyLogin(platform: String, openId: String, email: String) {
        query(platform, openId) { json ->
            view.onThirdPartyLoginResult(email, platform, openId, flag(json, "allow_login_flag"), flag(json, "email_present_flag"))
        }
    }

    /** Sign-up screen: reports (account, platform, account id, can sign in, terms agreed). */
    fun checkThirdAccount(type: String, token: String, thirdAccount: String) {
        query(type, token) { json ->
            view.onThirdAccountLoginResult(thirdAccount, type, token, flag(json, "allow_login_flag"), flag(json, "agree_flag"))
        }
    }

    fun loginWithBoundAccount(platform: String, openId: String) {
        login(platform, openId)
    }

    fun loginWithThirdAccount(type: String, token: String) {
        login(type, token)
    }

    private fun login(platform: String, openId: String) {
        schedule(userRepository.loginByOpenId(platform, openId))
            .subscribe(object : ProgressSubscriber<JsonObject>(view.getContext()) {
                override fun onNext(t: JsonObject) {
                    super.onNext(t)
                    view.navigateAfterLogin()
                }
            })
    }

    private fun query(platform: String, openId: String, result: (JsonObject) -> Unit) {
        schedule(userApi.checkLoginByOpenId(platform, openId))
            .subscribe(object : ProgressSubscriber<JsonObject>(view.getContext()) {
                override fun onNext(t: JsonObject) {
                    super.onNext(t)
                    result(t)
                }
            })
    }

    private fun <T> schedule(observable: Observable<T>): Observable<T> =
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    // A missing flag reads as 0; only 1 is true.
    private fun flag(json: JsonObject, key: String): Boolean = (json.get(key)?.asInt ?: 0) == 1
}
