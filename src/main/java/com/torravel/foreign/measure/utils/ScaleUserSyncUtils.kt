package com.torravel.foreign.measure.utils

import api.UserApi
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.torravel.foreign.domain.base.bizcase.BaseBizCase
import com.torravel.foreign.domain.base.http.ApiClient
import com.torravel.foreign.domain.base.http.ApiConfig
import com.torravel.foreign.domain.base.http.RequestParams
import com.torravel.foreign.measure.bean.OnScaleUserBean
import io.reactivex.Observable

/**
 * Syncs the users stored on Wi-Fi (WSP) scales and the scales' secret keys with the backend.
 * Uploads emit true once the backend accepted them; a refused request arrives as onError.
 */
object ScaleUserSyncUtils : BaseBizCase() {

    /** Scale users the backend dropped from the given devices; params device_ids (comma-joined). */
    val URL_DELETED_SCALE_USERS get() = ApiConfig.userUrl + "scale_users/list_deleted.json"

    private val api by lazy { ApiClient.getInstance() }

    private val listType = object : TypeToken<ArrayList<OnScaleUserBean>>() {}.type

    private fun post(url: String, key: String, json: String): Observable<Boolean> =
        applySchedulers(Observable.fromCallable {
            val params = RequestParams()
            params.putString(key, json)
            api.post(url, params) != null
        })

    private fun scaleUsers(reply: JsonObject?): ArrayList<OnScaleUserBean> {
        val array = reply?.get("scale_users")
        if (array == null || !array.isJsonArray) return ArrayList()
        return com.google.gson.Gson().fromJson(array, listType)
    }

    /** New scale users as a JSON array of UploadScaleUserBean. */
    fun uploadScaleUsers(json: String): Observable<Boolean> = post(UserApi.URL_BIND_SCALE, "scale_users", json)

    /** Scale users whose measuring method changed, as a JSON array of UploadScaleUserBean. */
    fun uploadModifiedScaleUsers(json: String): Observable<Boolean> = post(UserApi.URL_UPDATE_SCALE_USERS, "scale_users", json)

    /** Secret keys as a JSON array of {mac, secret_key}. */
    fun uploadEncryptionKeys(json: String): Observable<Boolean> = post(UserApi.URL_SCALES, "scales", json)

    /** All scale users of the signed-in account. */
    fun fetchScaleUsers(): Observable<ArrayList<OnScaleUserBean>> =
        applySchedulers(Observable.fromCallable { scaleUsers(api.get(UserApi.URL_MANAGE_SCALE_USERS, RequestParams())) })

    /** deviceIds: server ids of the devices, comma-joined. */
    fun fetchScaleUsersToDelete(deviceIds: String): Observable<ArrayList<OnScaleUserBean>> =
        applySchedulers(Observable.fromCallable {
            val params = RequestParams()
            params.putString("device_ids", deviceIds)
            scaleUsers(api.get(URL_DELETED_SCALE_USERS, params))
        })
}
