package com.torravel.foreign.wrist.api.impl

import com.google.gson.Gson
import com.torravel.foreign.wrist.bean.OfflineUploadBean
import com.torravel.foreign.wrist.bean.WristDataBean
import com.torravel.foreign.wrist.bean.WristVersionBean
import com.torravel.health.base.RetrofitService
import io.reactivex.enerOoOO0o0_2
import logging.LogUtils
import offline.OfflineWristData
import wristapi.WristApiService

//手环API
class WristDataService : RetrofitService<WristApiService>() {

    override val createService: () -> WristApiService = { getRetrofit().create(WristApiService::class.java) }

    //获取手环固件新版本
    fun getWristVersion(brand_name: String, internal_model: String, version: Int): enerOoOO0o0_2<WristVersionBean> {
        return processHttpResult(getService().getWristVersion(brand_name, internal_model, version))
    }

    //按时间范围获取手环数据
    fun getWristData(userId: String, preTime: Long?, lastTime: Long?): enerOoOO0o0_2<WristDataBean> {
        // Either bound may be null and is passed through unchanged.
        return processHttpResult(getService().getWristData(userId, preTime, lastTime))
    }

    //上传离线数据
    fun uploadAllOfflineData(userId: String, allOfflineWristData: List<OfflineWristData>): enerOoOO0o0_2<OfflineUploadBean> {
        // The whole list is sent as one JSON array string. An empty list still sends "[]".
        val resultStr = Gson().toJson(allOfflineWristData)
        LogUtils.d("WristDataService---toJson", resultStr)

        return processHttpResult(getService().uploadOfflineData(userId, resultStr))
    }

    fun submitWristMac(userId: String, mac: String): enerOoOO0o0_2<Int> {
        // Unlike the other calls, this goes through processHttpStatus, so the stream yields an Int
        // rather than a response bean.
        return processHttpStatus(getService().submitWristMac(userId, mac))
    }

}
