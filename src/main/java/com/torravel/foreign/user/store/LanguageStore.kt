package com.torravel.foreign.user.store

import com.torravel.foreign.system.store.UserStore
import com.torravel.health.base.BaseResponse
import com.google.gson.Gson
import com.torravel.foreign.domain.base.http.ApiClient
import com.torravel.foreign.domain.base.http.RequestParams
import com.torravel.health.base.BaseResult
import api.UserApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The account's language on the backend.
 */
object LanguageStore {

    /** Posts the language code as the account's locale. */
    fun saveLanguage(code: String): Observable<BaseResponse> = UserStore.resetLocale(code).map<BaseResponse> { it }

    /** Looks the account up by e-mail (and language, when given); the reply's envelope tells whether it exists. */
    fun fetchLanguage(email: String, language: String?): Observable<BaseResult> {
        val params = RequestParams()
        params.putString("email", email)
        if (language != null) params.putString("language", language)
        return Observable.fromCallable {
            Gson().fromJson(ApiClient.getInstance().get(UserApi.URL_CHECK_LOGIN, params), BaseResult::class.java)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
