/*
 * Exposes user-related server calls as RxJava Observables: reporting a third-party app's auth or
 * sync failure, resetting the user's locale, and loading user info from the repository. Each post
 * helper fills RequestParams, posts JSON through the shared client, parses the response into
 * ApiResult, then emits it once and completes. Observable.create defers that post until
 * subscription, and each observable is passed through applySchedulers before returning.
 */
package com.torravel.foreign.system.store

import com.torravel.foreign.domain.base.bizcase.BizCase
import com.torravel.foreign.domain.base.http.ApiConfig
import com.torravel.foreign.domain.base.http.ApiClient
import com.torravel.foreign.domain.base.http.RequestParams
import com.torravel.foreign.domain.base.http.util.JsonUtils
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.health.base.ApiResult
import com.torravel.health.base.BaseResult
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

object UserStore : BizCase() {

    /**
     * Created on first use and shared by both post helpers.
     */
    private val api by lazy { ApiClient.getInstance() }

    private val mUserRepository by lazy { UserRepositoryImpl() }


    fun reportThirdAppFail(thirdApp: String, failType: String, errorCode: String = ""): Observable<ApiResult> {
        // Without a logged-in owner the report is skipped and a fixed result is returned
        if (!mUserRepository.hasOwnerUser()) return Observable.just(ApiResult(20000, ""))
        // The post runs once per subscription, not when reportThirdAppFail is called.
        val observable = Observable.create<ApiResult> {
            postCountConnectStatus(thirdApp, failType, errorCode, it)
        }
        return applySchedulers(observable)
    }

    /**
     * With a null emitter the request is still posted, but its result is dropped.
     */
    private fun postCountConnectStatus(thirdApp: String, failType: String, errorCode: String, it: ObservableEmitter<ApiResult>?) {
        val params = RequestParams()
        params.put("third_app", thirdApp)
        params.put("fail_type", failType)
        params.put("error_code", errorCode)
        // An exception from posting or parsing propagates into Observable.create, which delivers
        // it as onError.
        val jsonObject = api.postJson(COUNT_CONNECT_STATUS, params)
        val result = JsonUtils.fromJson(jsonObject, ApiResult::class.java)
        if (it != null) {
            it.onNext(result)
            it.onComplete()
        }
    }

    /**
     * Values sent as the third_app parameter.
     */
    const val THIRD_APP_FITBIT = "fitbit"
    const val THIRD_APP_SAMSUNG_HEALTH = "samsung_health"
    const val THIRD_APP_GOOGLE_FIT = "google_fit"

    /**
     * Values sent as the fail_type parameter.
     */
    const val FAIL_TYPE_AUTH_FAIL = "auth_fail"
    const val FAIL_TYPE_SYNC_FAIL = "sync_fail"

    /**
     * Built once, when the object initializes, from ApiConfig.userUrl.
     */
    val USERS_RESET_LOCALE = ApiConfig.userUrl + "users/reset_locale.json"

    /** The user info of the session with this key, as the response envelope. */
    fun fetchUserInfo(sessionKey: String): Observable<BaseResult> {
        // Each item the repository emits is parsed into BaseResult.
        return applySchedulers(mUserRepository.requestUserInfoLocal(sessionKey)
                .map { JsonUtils.fromJson(it, BaseResult::class.java) })
    }

    fun resetLocale(locale: String): Observable<ApiResult> {
        val observable = Observable.create<ApiResult> {
            postResetLocale(locale, it)
        }
        return applySchedulers(observable)
    }

    private fun postResetLocale(locale: String, it: ObservableEmitter<ApiResult>?) {
        val params = RequestParams()
        params.put("locale", locale)
        val jsonObject = api.postJson(USERS_RESET_LOCALE, params)
        val result = JsonUtils.fromJson(jsonObject, ApiResult::class.java)
        if (it != null) {
            it.onNext(result)
            it.onComplete()
        }
    }


    /**
     * Read only when postCountConnectStatus runs, so declaring it last is fine.
     */
    val COUNT_CONNECT_STATUS = ApiConfig.baseUrl + "third_apps/count_connect_status"
}
