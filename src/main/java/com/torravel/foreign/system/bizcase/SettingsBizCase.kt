/*
 * Saves one unit setting per call by posting that single key and value to the settings update
 * endpoint. Both public methods go through save and differ only in the key.
 */
package com.torravel.foreign.system.bizcase

import com.google.gson.JsonObject
import com.torravel.foreign.domain.base.bizcase.BizCase
import com.torravel.foreign.domain.base.http.ApiClient
import com.torravel.foreign.domain.base.http.ApiConfig
import com.torravel.foreign.domain.base.http.RequestParams
import io.reactivex.Observable

/**
 * The account's unit settings on the backend: weight_unit (1 kg, 2 lb, 3 st + lb, 4 st) and
 * height_unit (0 cm, 1 inch).
 */
class SettingsBizCase : BizCase() {

    fun saveWeightUnit(weightUnit: Int): Observable<JsonObject> = save("weight_unit", weightUnit)

    fun saveHeightUnit(heightUnit: Int): Observable<JsonObject> = save("height_unit", heightUnit)

    private fun save(key: String, value: Int): Observable<JsonObject> {
        // Nothing is sent until the returned observable is subscribed, and each subscription posts
        // again.
        val observable = Observable.create<JsonObject> {
            val params = RequestParams()
            params.put(key, value)
            it.onNext(ApiClient.getInstance().post(URL_SETTINGS_UPDATE, params))
            it.onComplete()
        }
        return applySchedulers(observable)
    }

    companion object {
        val URL_SETTINGS_UPDATE: String
            get() = ApiConfig.userUrl + "settings/update.json"
    }
}
