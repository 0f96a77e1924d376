package com.torravel.foreign.measure.view.fragment

import com.enerplex.plus.R

object BatteryIconsProvider : () -> IntArray {
    override fun invoke(): IntArray {
        // Icons ordered full, stand, center, low; index 0 is full.
        return intArrayOf(R.drawable.battery_full, R.drawable.battery_stand, R.drawable.battery_center, R.drawable.battery_low)
    }
}
