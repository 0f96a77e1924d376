/*
 * Sends measurement records to third-party health services, each gated by a boolean switch in
 * ConfigStore that defaults to off. Google Fit gets one call per record, Fitbit gets the whole
 * list in one call, and each disabled switch writes a log line instead.
 */
package com.torravel.foreign.measure.utils

import android.app.Activity
import android.content.Context
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.other.fitbit.FitbitAuthManager
import com.torravel.foreign.other.shealth.SHealthWeight
import measure.MeasuredData
import googlefit.GoogleFitManager
import logging.LogUtils as LogUtil

object ThirdUploadDataUtils {
    val TAG = "ThirdUploadDataUtils"

    fun upload(
        ctx: Context,
        weightUtil: SHealthWeight?,
        measureDataList: List<MeasuredData>,
        hasConnectedToSHealth: Boolean,
        connectSHealth: Unit,
    ) {
        // While this switch is on and the list has entries, ctx must be an Activity because of the
        // cast below. Each record's fields are converted to Float and Long.
        if (ConfigStore.getBoolean("google_fit_switch", false)) {//Google Fit
            measureDataList.forEach {
                GoogleFitManager.uploadToGoogleFit(
                    ctx as Activity,
                    it.weight.toFloat(),
                    it.bodyfat.toFloat(),
                    it.timeStamp.toLong(),
                )
            }
        } else {
            LogUtil.log(TAG, "Googlefit 授权开关未打开")
        }

        if (ConfigStore.getBoolean("fit_bit_switch", false)) {//FitBit
            FitbitAuthManager.uploadMeasureData(
                measureDataList,
                "weight",
                "fat",
                ctx
            )
        } else {
            LogUtil.log(TAG, "fitbit 授权开关未打开")
        }

        // Only the disabled case of this switch has a branch here.
        if (!ConfigStore.getBoolean("sHealth_switch", false)) {//三星健康体重
            LogUtil.log(TAG, "三星健康 授权开关未打开")
        }
    }
}
