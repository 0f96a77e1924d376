/*
 * A plain mutable holder with no logic: every field starts at zero, or null for mac, so a value
 * never set reads as 0.
 */
package com.torravel.foreign.measure.bean

/** One offline reading kept by the scale, as StorageMapper copies it to and from BodyCompositionRecord. */
class StorageBean {
    var mac: String? = null
    var weight: Double = 0.0
    var timestamp: Long = 0
    var resistance: Int = 0
    var secResistance: Int = 0
    var heartRate: Int = 0
    var pregnant_flag: Int = 0
    var eightFlag: Int = 0
    /**
     * Ten segment values: each of the four limbs and the trunk, once under 20 and once under 100.
     */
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
    var category: Int = 0
    var leftWeight: Double = 0.0
}
