/*
 * Wraps each Fitbit request in an observable that runs it on the io scheduler when subscribed,
 * passes on the JSON answer and completes. Token refresh and revoke post form parameters to the
 * oauth2 paths. The profile and body-log calls put the user id in the path and send the access
 * token with its type.
 */
package com.torravel.foreign.system.bizcase

import com.google.gson.JsonObject
import com.torravel.foreign.domain.base.exception.MyNetworkException
import com.torravel.foreign.domain.base.http.ApiClient
import com.torravel.foreign.domain.base.http.ApiConfig
import com.torravel.foreign.domain.base.http.RequestParams
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Fitbit web calls over ApiClient's fitbit methods; the host is the ApiConfig.fitbitUrl setting.
 * A null answer from ApiClient (request failed) is delivered as onError.
 */
class UserService(private val client: ApiClient = ApiClient.getInstance()) {

    private fun url(path: String) = ApiConfig.fitbitUrl + path

    /**
     * block runs inside create, so the request happens on the io thread, once per subscription.
     */
    private fun call(block: () -> JsonObject?): Observable<JsonObject> =
        Observable.create<JsonObject> { emitter ->
            val result = block()
            if (result != null) {
                emitter.onNext(result)
                emitter.onComplete()
            } else {
                emitter.onError(MyNetworkException(Throwable("fitbit request failed")))
            }
        }.subscribeOn(Schedulers.io())

    fun refreshToken(refreshToken: String): Observable<JsonObject> = call {
        val params = RequestParams()
        params.put("grant_type", "refresh_token")
        params.put("refresh_token", refreshToken)
        client.refreshAccessToken(url("oauth2/token"), params)
    }

    fun revokeToken(token: String): Observable<JsonObject> = call {
        val params = RequestParams()
        params.put("token", token)
        client.revokeFitbit(url("oauth2/revoke"), params)
    }

    fun fetchUserInfo(userId: String, accessToken: String, tokenType: String): Observable<JsonObject> = call {
        // Reading the profile sends no parameters, only the token.
        client.getProfile(url("1/user/$userId/profile.json"), RequestParams(), accessToken, tokenType)
    }

    fun uploadUserInfo(params: RequestParams, accessToken: String, userId: String, tokenType: String): Observable<JsonObject> = call {
        // Same profile path as fetchUserInfo, but sent through fitbitRequest with the caller's
        // params.
        client.fitbitRequest(url("1/user/$userId/profile.json"), params, accessToken, tokenType)
    }

    /** type is "weight" or "fat". */
    fun uploadBodyLog(type: String, params: RequestParams, userId: String, accessToken: String, tokenType: String): Observable<JsonObject> = call {
        // type becomes the file name in the path: "weight" gives body/log/weight.json.
        client.fitbitUploadValue(url("1/user/$userId/body/log/$type.json"), params, accessToken, tokenType)
    }
}
