package com.torravel.foreign.service.util

import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.measure.model.MeasuredDataModel
import measure.MeasuredData

object MeasureUtils {

    /** As MeasureChartItems.isValidMeasure: an adult's full body-composition record. */
    fun isValidMeasure(data: MeasuredData?): Boolean {
        if (data == null || data.timeStamp == null) return false
        val age = DateUtils.getAge(DateUtils.parseDate(data.birthday))
        return age >= 18 && (data.bone ?: 0f) > 0 && (data.height ?: 0) > 0 && (data.bmr ?: 0f) > 0
    }

    /**
     * The weight band shown when the record can't be assessed: 2 is the normal BMI band
     * (boundaries 0 to 1), 1 the band above it.
     */
    fun getWeightLevel(): Int = 2

    /** A record from an eight-electrode scale carries the segment (arms, legs, trunk) readings. */
    fun isEightElectrode(data: MeasuredDataModel): Boolean =
        data.resistance20Trunk > 0 || data.sinewTrunk > 0 || data.bodyfatTrunk > 0
}
