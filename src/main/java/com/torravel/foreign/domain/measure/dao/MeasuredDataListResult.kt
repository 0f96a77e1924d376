package com.torravel.foreign.domain.measure.dao

import com.google.gson.annotations.SerializedName
import measurement.MeasuredData

/**
 * Gson binds each field by its SerializedName key, so properties can be renamed freely; a missing
 * JSON key leaves that field null.
 */
data class MeasuredDataListResult(
        @SerializedName("status_code") val status:Int,
        @SerializedName("last_at")var lastSynTime: Long,
        @SerializedName("previous_at")var previousTime: Long,
        @SerializedName("previous_flag")var previousFlag:Int,
        @SerializedName("previous_ary")var previousList: List<MeasuredData>,
        @SerializedName("last_ary")var lastList:List<MeasuredData>,
        @SerializedName("delete_ary")var deleteArray:List<Long>,
        @SerializedName("measurements") val measuredDataList: List<MeasuredData>
)
