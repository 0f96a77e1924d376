package com.torravel.foreign.measure.utils

import com.google.gson.Gson
import com.torravel.foreign.domain.base.bizcase.BaseBizCase
import com.torravel.foreign.domain.base.http.ApiClient
import com.torravel.foreign.domain.base.http.ApiConfig
import com.torravel.foreign.domain.base.http.RequestParams
import com.torravel.foreign.measure.bean.WspNetWorkInfoBean
import io.reactivex.Observable

/** The server a Wi-Fi (WSP) scale reports to: its server URL, firmware URL and secret key. */
object NetworkUtils : BaseBizCase() {

    /** Params scale_name, internal_model, mac; data server_url, ota_url, secret_key. */
    val URL_WSP_NETWORK_INFO get() = ApiConfig.userUrl + "scales/network_info.json"

    fun fetchWspNetworkInfo(scaleName: String?, internalModel: String?, mac: String?): Observable<WspNetWorkInfoBean> =
        applySchedulers(Observable.fromCallable {
            val params = RequestParams()
            params.putString("scale_name", scaleName ?: "")
            params.putString("internal_model", internalModel ?: "")
            params.putString("mac", mac ?: "")
            Gson().fromJson(ApiClient.getInstance().get(URL_WSP_NETWORK_INFO, params), WspNetWorkInfoBean::class.java)
        })
}
