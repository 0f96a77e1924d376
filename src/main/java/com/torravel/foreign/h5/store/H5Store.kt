/*
 * Sends a page's backend request off the main thread and emits the answer on the main thread. The
 * page's JSON parameters are copied into request parameters, and the HTTP verb picks the client
 * call. Each call builds a cold Observable: nothing is sent until it is subscribed, and each
 * subscription sends the request again.
 */
package com.torravel.foreign.h5.store

import com.google.gson.JsonObject
import com.torravel.foreign.domain.base.http.ApiClient
import com.torravel.foreign.domain.base.http.RequestParams
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * Backend calls that H5 pages make through the bridge (sendHttpReq).
 */
object H5Store {

    @JvmField
    val api = Api()

    class Api {
        /** Sends the page's request with the page's parameters and the app's session; emits the answer. */
        fun request(method: String, url: String, params: JSONObject?): Observable<JsonObject> =
                Observable.create<JsonObject> { emitter ->
                    val reqMap = RequestParams()
                    // With no parameters the request goes out with an empty map. Values are passed
                    // as they are, so a nested JSONObject or JSONArray stays one value under its
                    // key.
                    params?.keys()?.forEach { reqMap.put(it, params.get(it)) }
                    val client = ApiClient.getInstance()
                    // The verb is matched without case, so "get" sends a GET. Any verb other than
                    // GET, PUT or DELETE, an empty one included, is sent as a POST.
                    val answer = when (method.uppercase()) {
                        "GET" -> client.get(url, reqMap)
                        "PUT" -> client.put(url, reqMap)
                        "DELETE" -> client.delete(url, reqMap)
                        else -> client.post(url, reqMap)
                    }
                    // A null answer completes the stream with no item, so subscribers get
                    // onComplete without ever getting onNext.
                    if (answer != null) emitter.onNext(answer)
                    emitter.onComplete()
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
