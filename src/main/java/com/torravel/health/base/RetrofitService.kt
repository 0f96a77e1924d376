/*
 * Builds a Retrofit instance on first use from the companion's client, the API base URL, Gson
 * conversion and an RxJava2 call adapter. Subclasses can use it in their factories to create the
 * lazily built service. The Observable extensions move work off the main thread and deliver
 * results on it. They turn unexpected response codes into BizErrorException, which subscribers
 * receive through onError.
 */
package com.torravel.health.base

import com.google.gson.Gson
import com.torravel.foreign.base.HttpResult
import com.torravel.foreign.domain.base.exception.BizErrorException
import com.torravel.foreign.domain.base.http.ApiUrls
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class RetrofitService<out S>{
    /**
     * 创建api service
     */
    abstract fun createService(): () -> S
    /**
     * api service
     */
    val service:S by lazy { createService().invoke() }

    companion object {
        /**
         * This is a separate client from BaseService's. It must be assigned before retrofit is
         * first read, otherwise reading it throws UninitializedPropertyAccessException.
         */
        lateinit var okHttpClient: OkHttpClient
    }
    /**
     * retrofit
     */
     val retrofit: Retrofit by lazy {
        Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(ApiUrls.API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    /**
     * Throwing inside doOnNext ends the stream with onError, so onNext only ever sees results
     * whose code is 20000; a null message becomes an empty string.
     */
    fun <T> Observable<ApiResult>.checkResult(): Observable<ApiResult> {
        return this.prepareThread()
                .doOnNext {
                    // 校验接口返回结果
                    if(it.code != 20000){
                        throw BizErrorException(it.code, it.message?:"")
                    }
                }
                .map{it}
    }

    /**
     * Emits the code itself: 20000 or 40302 arrive in onNext, while any other code, for example
     * 50000, goes to onError.
     */
    fun Observable<ApiResult>.checkResultCode(): Observable<Int> {
        return this.prepareThread()
                .doOnNext {
                    // 40302 is passed on to the caller as a code, not an error
                    if(it.code != 20000 && it.code != 40302){
                        throw BizErrorException(it.code, it.message?:"")
                    }
                }
                .map{it.code}
    }

    /**
     * Uses Schedulers.io directly instead of prepareThread, unwraps data through ResultFunc and
     * also unsubscribes on io.
     */
    fun <T> Observable<HttpResult<T>>.processHttpResult(): Observable<T> {
        return this.map(ResultFunc<T>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
    }

    inner class ResultFunc<T> :Function<HttpResult<T>,T>{
        /**
         * A success status with null data throws NullPointerException from the !!, which also
         * reaches onError.
         */
        override fun apply(httpResult: HttpResult<T>): T {
            if(httpResult.statusCode != 20000){
                throw BizErrorException(httpResult.statusCode,httpResult.message)
            }
            return httpResult.data!!
        }
    }
}
