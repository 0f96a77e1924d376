package com.torravel.foreign.measure.view.fragment

import com.enerplex.plus.R

/**
 * 电池图标工厂
 *
 * 用于 MeasureFragment2
 */
internal object BatteryIconsFactory : () -> IntArray {
    /**
     * Ordered from full to low: index 0 is full, 3 is low.
     */
    override fun invoke(): IntArray {
        return intArrayOf(
            R.drawable.battery_full,
            R.drawable.battery_stand,
            R.drawable.battery_center,
            R.drawable.battery_low
        )
    }
}
