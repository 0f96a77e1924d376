package com.torravel.foreign.user.store

import com.google.gson.Gson
import com.torravel.foreign.domain.base.bizcase.BizCase
import com.torravel.foreign.domain.base.http.ApiClient
import com.torravel.foreign.domain.base.http.ApiConfig
import com.torravel.foreign.domain.base.http.RequestParams
import com.torravel.foreign.measure.bean.DownloadBabyMeasureDataBean
import io.reactivex.Observable

/** A baby's growth records on the backend. */
object BabyRecordStore : BizCase() {

    private val gson = Gson()

    /**
     * Sends the records (growth_records, a JSON array) and answers the backend's stored copies,
     * each with its growth_record_id; runs on the io thread, answers on the main thread.
     */
    fun uploadGrowthRecords(records: List<Any>): Observable<DownloadBabyMeasureDataBean> =
        applySchedulers(Observable.fromCallable {
            val params = RequestParams()
            params.put("growth_records", gson.toJson(records))
            val json = ApiClient.getInstance().postJson(ApiConfig.baseUrl + "growth_records/upload.json", params)
            gson.fromJson(json, DownloadBabyMeasureDataBean::class.java)
        })
}
