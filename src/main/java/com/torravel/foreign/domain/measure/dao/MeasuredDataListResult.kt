/*
 * Gson decodes a server response into this class, filling each property from the JSON key named in
 * its SerializedName annotation rather than from the property name.
 */
package com.torravel.foreign.domain.measure.dao

import com.google.gson.annotations.SerializedName
import measure.MeasuredData

/**
 * Keys and names cross over: "previous_ary" fills newDataList and "last_ary" fills
 * updatedDataList, so keep each annotation string matching the JSON when renaming.
 */
data class MeasuredDataListResult(
        @SerializedName("status_code") val statusCode:Int,
        @SerializedName("last_at")var lastAt: Long,
        @SerializedName("previous_at")var previousCreatedAt: Long,
        @SerializedName("previous_flag")var previousFlagValue:Int,
        @SerializedName("previous_ary")var newDataList: List<MeasuredData>,
        @SerializedName("last_ary")var updatedDataList:List<MeasuredData>,
        @SerializedName("delete_ary")var deletedServerIds:List<Long>,
        @SerializedName("measurements") val measuredDataListValue: List<MeasuredData>
)
