/*
 * Wraps the wristband HTTP API: each method passes its arguments to the WristApiService created
 * from retrofit and returns an Observable. Most results go through processHttpResult.
 * submitWristMac uses checkResultCode instead and emits an Int. Offline data is turned into a JSON
 * string with Gson before upload.
 */
package com.torravel.foreign.wrist.api.impl

import com.google.gson.Gson
import com.torravel.foreign.wrist.bean.OfflineUploadBean
import com.torravel.foreign.wrist.bean.OnWristBandListBean
import com.torravel.foreign.wrist.bean.WristVersionBean
import com.torravel.health.base.RetrofitService
import io.reactivex.Observable
import logging.LogUtils
import offline.OfflineWristData
import wristapi.WristApiService

//手环API
class WristDataService : RetrofitService<WristApiService>() {

    override fun createService(): () -> WristApiService = { retrofit.create(WristApiService::class.java) }

    //获取手环固件新版本
    fun getWristVersion(brand_name: String, internal_model: String, version: Int): Observable<WristVersionBean> {
        return service.getWristVersion(brand_name, internal_model, version).processHttpResult()
    }

    //按时间范围获取手环数据
    fun getWristData(userId: String, preTime: Long?, lastTime: Long?): Observable<OnWristBandListBean> {
        // preTime and lastTime are nullable and passed through unchanged, so either bound of the
        // time range may be left out.
        return service.getWristData(userId, preTime, lastTime).processHttpResult()
    }

    //上传离线数据
    fun uploadAllOfflineData(userId: String, allOfflineWristData: List<OfflineWristData>): Observable<OfflineUploadBean> {
        val resultStr = Gson().toJson(allOfflineWristData)
        LogUtils.d("WristDataService---toJson", resultStr)

        // The whole list goes to the API as one JSON string, not as a structured body.
        return service.uploadOfflineData(userId, resultStr).processHttpResult()
    }

    fun submitWristMac(userId: String, mac: String): Observable<Int> {
        return service.submitWristMac(userId, mac).checkResultCode()
    }

}
