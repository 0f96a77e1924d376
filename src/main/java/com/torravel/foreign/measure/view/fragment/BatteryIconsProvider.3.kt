package com.torravel.foreign.measure.view.fragment

import com.enerplex.plus.R

internal object BatteryIconsProvider : () -> IntArray {
    override fun invoke(): IntArray {
        // Order runs from full at index 0 down to low at 3.
        val batteryImgs = IntArray(4)
        // 电源图标
        batteryImgs[0] = R.drawable.battery_full
        batteryImgs[1] = R.drawable.battery_stand
        batteryImgs[2] = R.drawable.battery_center
        batteryImgs[3] = R.drawable.battery_low
        return batteryImgs
    }
}
