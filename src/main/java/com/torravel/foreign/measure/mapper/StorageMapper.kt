/*
 * Converts body-composition readings between BodyCompositionRecord and StorageBean in both
 * directions. Toward the bean, numeric fields are converted to the bean's types, and each nullable
 * field becomes 0 or 0.0, so a round trip turns a missing value into zero. Toward the record,
 * fields are assigned directly, and category is set there even though toStorageBean never reads
 * it.
 */
package com.torravel.foreign.measure.mapper

import com.torravel.foreign.measure.bean.StorageBean
import pribeLix.BodyCompositionRecord

object StorageMapper {
    fun toStorageBean(data: BodyCompositionRecord): StorageBean =
        StorageBean().apply {
            mac = data.mac
            weight = data.weight.toDouble()
            timestamp = data.timestamp.toLong()
            // toInt drops any fractional part of the resistance and heart-rate values; for
            // example, 512.8 would become 512.
            resistance = data.resistance.toInt()
            secResistance = data.secResistance.toInt()
            heartRate = data.heartRate.toInt()
            // Defaults to 0 when the flag is absent, so an absent flag and an explicit zero look
            // the same in the bean.
            pregnant_flag = data.pregnantFlag ?: 0
            eightFlag = data.eightFlag ?: 0
            // Each segmental resistance reading, and leftWeight below, falls back to 0.0 in the
            // same way.
            resistance20LeftArm = data.resistance20LeftArm ?: 0.0
            resistance20LeftLeg = data.resistance20LeftLeg ?: 0.0
            resistance20RightArm = data.resistance20RightArm ?: 0.0
            resistance20RightLeg = data.resistance20RightLeg ?: 0.0
            resistance20Trunk = data.resistance20Trunk ?: 0.0
            resistance100LeftArm = data.resistance100LeftArm ?: 0.0
            resistance100LeftLeg = data.resistance100LeftLeg ?: 0.0
            resistance100RightArm = data.resistance100RightArm ?: 0.0
            resistance100RightLeg = data.resistance100RightLeg ?: 0.0
            resistance100Trunk = data.resistance100Trunk ?: 0.0
            leftWeight = data.leftWeight ?: 0.0
        }

    fun toBodyCompositionRecord(bean: StorageBean): BodyCompositionRecord =
        BodyCompositionRecord().apply {
            mac = bean.mac
            weight = bean.weight
            timestamp = bean.timestamp
            resistance = bean.resistance
            secResistance = bean.secResistance
            heartRate = bean.heartRate
            pregnantFlag = bean.pregnant_flag
            eightFlag = bean.eightFlag
            resistance20LeftArm = bean.resistance20LeftArm
            resistance20LeftLeg = bean.resistance20LeftLeg
            resistance20RightArm = bean.resistance20RightArm
            resistance20RightLeg = bean.resistance20RightLeg
            resistance20Trunk = bean.resistance20Trunk
            resistance100LeftArm = bean.resistance100LeftArm
            resistance100LeftLeg = bean.resistance100LeftLeg
            resistance100RightArm = bean.resistance100RightArm
            resistance100RightLeg = bean.resistance100RightLeg
            resistance100Trunk = bean.resistance100Trunk
            // category comes from the bean's own value, because toStorageBean never copies one
            // over from a record.
            category = bean.category
            leftWeight = bean.leftWeight
        }
}
