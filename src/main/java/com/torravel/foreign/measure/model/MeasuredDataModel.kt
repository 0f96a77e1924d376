package com.torravel.foreign.measure.model

import com.torravel.foreign.measure.bizcase.MeasuredDataCase
import java.util.Date

class MeasuredDataModel {
    /**
     * Builds a new MeasuredDataCase on each invoke, usable wherever a () -> MeasuredDataCase is
     * expected.
     */
    private object MeasuredDataCaseFactory : () -> MeasuredDataCase {
        override fun invoke(): MeasuredDataCase {
            return MeasuredDataCase()
        }
    }

    var id: Long = 0
    var serverId: Long = 0
    var userId: Long = 0
    var scaleName: String = ""
    var internalModel: String = ""
    var mac: String = ""
    var scaleType: Int = 0
    var dataType: Int = 0
    var method: Int = 0
    var personType: Int = 0
    var category: Int = 0
    var userType: Int = 0
    var gender: Int = 0
    var birthday: Date? = null
    var height: Int = 0
    // milliseconds
    var timeStamp: Long = 0
    var weight: Float = 0f
    var weightUnit: Int = 0
    var bmi: Float = 0f
    var bodyfat: Float = 0f
    var subfat: Float = 0f
    var visfat: Int = 0
    var water: Float = 0f
    var bmr: Float = 0f
    var bodyage: Int = 0
    var muscle: Float = 0f
    var bone: Float = 0f
    var protein: Float = 0f
    var fatFreeWeight: Float = 0f
    var sinew: Float = 0f
    var bodyShape: Int = 0
    var score: Float = 0f
    var resistance: Int = 0
    var secResistance: Int = 0
    var actualResistance: Int = 0
    var actualSecResistance: Int = 0
    var heartRate: Int = 0
    var cardiacIndex: Float = 0f
    var sportFlag: Int = 0
    var leftWeight: Float = 0f
    var bodyfatLeftArm: Double = 0.0
    var bodyfatLeftLeg: Double = 0.0
    var bodyfatRightArm: Double = 0.0
    var bodyfatRightLeg: Double = 0.0
    var bodyfatTrunk: Double = 0.0
    var sinewTrunk: Double = 0.0
    var sinewLeftArm: Double = 0.0
    var sinewLeftLeg: Double = 0.0
    var sinewRightArm: Double = 0.0
    var sinewRightLeg: Double = 0.0
    var resistance20LeftArm: Double = 0.0
    var resistance20LeftLeg: Double = 0.0
    var resistance20RightArm: Double = 0.0
    var resistance20RightLeg: Double = 0.0
    var resistance20Trunk: Double = 0.0
    var resistance100LeftArm: Double = 0.0
    var resistance100LeftLeg: Double = 0.0
    var resistance100RightArm: Double = 0.0
    var resistance100RightLeg: Double = 0.0
    var resistance100Trunk: Double = 0.0
    var stature: Double = 0.0
    var pregnantFlag: Int = 0
    var originResistances: String = ""

    // Same value as bodyfat, under the name the chart code reads.
    var bodyFat: Float
        get() = bodyfat
        set(value) { bodyfat = value }

    // The measurement time as a date.
    val date: Date
        get() = Date(timeStamp)
}
