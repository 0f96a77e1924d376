/*
 * Posts an area code as a JSON request and emits the parsed AreaCodeResponse through an RxJava
 * Observable. setAreaCode wraps requestAreaCode in Observable.create, so the blocking HTTP call
 * runs only on subscription, on the schedulers applySchedulers applies.
 */
package com.torravel.foreign.main.store

import com.torravel.foreign.domain.base.bizcase.BaseBizCase
import com.torravel.foreign.domain.base.http.ApiClient
import com.torravel.foreign.domain.base.http.ApiConfig
import com.torravel.foreign.domain.base.http.RequestParams
import com.torravel.foreign.domain.base.http.util.JsonUtils
import io.reactivex.Observable

object AreaCodeStore : BaseBizCase() {
    val SET_AREA_CODE = ApiConfig.baseUrl + "commons/set_area_code.json"

    val COMMONS_SHOW_METHOD = ApiConfig.alternateBaseUrl + "commons/show_method.json"

    /**
     * Lazy, so the client is fetched on the first request rather than when the object loads.
     */
    private val api by lazy { ApiClient.getInstance() }

    private fun requestAreaCode(
        areaCode: String,
        emitter: io.reactivex.ObservableEmitter<AreaCodeResponse>
    ) {
        val params = RequestParams().apply {
            put("area_code", areaCode)
        }
        // Emits one value and then completes; if the post or the parse throws, Observable.create
        // delivers the exception to subscribers as onError.
        JsonUtils.fromJson(api.postJson(COMMONS_SHOW_METHOD, params), AreaCodeResponse::class.java).let {
            emitter.onNext(it)
            emitter.onComplete()
        }
    }

    fun setAreaCode(areaCode: String): Observable<AreaCodeResponse> {
        return applySchedulers(Observable.create<AreaCodeResponse> { requestAreaCode(areaCode, it) })
    }
}
