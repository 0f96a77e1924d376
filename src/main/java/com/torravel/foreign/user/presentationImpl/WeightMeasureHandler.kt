/*
 * Wraps each weight reading from the scale callback in a BleScaleData stamped with the current
 * time, then passes it with the current user to MeasuredDataModel for processing.
 */
package com.torravel.foreign.user.presentationImpl

import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.view.view.WeightMeasureCallback
import com.torravel.foreign.user.model.UserManager as UserHolder
import com.dravanex.scale.model.BleScaleData
import java.util.Date

/**
 * 蓝牙测量结果的处理类
 */
internal class WeightMeasureHandler : WeightMeasureCallback {
    override fun onWeightMeasured(mac: String, weight: Double) {
        val element = MeasuredDataModel()
        val bleScaleData = BleScaleData().apply {
            method = 0
            measureTime = Date()
            this.mac = mac
            this.weight = weight
        }
        // A current user must be set, since the !! throws NullPointerException when none is.
        val currentUser = UserHolder.currentUser()!!
        element.processMeasurement(bleScaleData, currentUser)

    }
}
