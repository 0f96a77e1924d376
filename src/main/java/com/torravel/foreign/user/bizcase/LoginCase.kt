package com.torravel.foreign.user.bizcase

import com.google.gson.JsonObject
import com.torravel.foreign.domain.base.bizcase.BaseCase
import com.torravel.foreign.domain.base.http.ApiClient
import com.torravel.foreign.domain.base.http.ApiConfig
import com.torravel.foreign.domain.base.http.RequestParams
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import io.reactivex.Observable

/**
 * Sign-in and sign-up with a third-party (Facebook, Google) account, and merging one into an
 * e-mail account.
 */
class LoginCase : BaseCase() {

    private val userRepository by lazy { UserRepositoryImpl() }

    private fun post(path: String, params: RequestParams): Observable<JsonObject> =
            wrap(Observable.fromCallable { ApiClient.getInstance().post(ApiConfig.baseUrl + path, params) })

    /** allow_login_flag and email_present_flag for this third-party account and email. */
    fun queryThirdParty(params: RequestParams): Observable<JsonObject> =
            post("third_accounts/check_third_account_status", params)

    fun registerThirdParty(params: RequestParams): Observable<JsonObject> =
            post("third_accounts/sign_up_for_third_account", params)

    fun checkEmail(email: String): Observable<JsonObject> {
        val params = RequestParams()
        params.putString("email", email)
        return post("third_accounts/check_email_present", params)
    }

    /** Binds the third-party account to the e-mail account the params name. */
    fun bindEmail(params: RequestParams): Observable<JsonObject> =
            post("third_accounts/bind_email", params)

    /** The signed-in account's info (users/info.json); answers only while the stored session is valid. */
    fun checkAccount(): Observable<JsonObject> =
            wrap(Observable.fromCallable { ApiClient.getInstance().get(api.UserApi.URL_USER_INFO, RequestParams()) })

    /** Sends the stored terms choices (a JSON array) as the agreements of users/agree_or_not.json. */
    fun uploadUserTerms(json: String): Observable<JsonObject> =
            wrap(com.torravel.foreign.domain.user.net.impl.UserApiImpl(ApiClient.getInstance()).uploadAgreements(json))

    /** Signs in with the third-party id and stores the session, as the e-mail login does. */
    fun loginThirdParty(thirdParty: String, openId: String): Observable<JsonObject> =
            wrap(userRepository.loginByOpenId(thirdParty, openId))
}
