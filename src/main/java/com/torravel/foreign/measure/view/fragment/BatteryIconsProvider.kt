/*
 * Returns a new array of battery drawables on each call, ordered from full to low.
 */
package com.torravel.foreign.measure.view.fragment

import com.enerplex.plus.R

/**
 * 电池等级对应的图标资源
 */
internal object BatteryIconsProvider : () -> IntArray {
    override fun invoke(): IntArray = intArrayOf(
        R.drawable.battery_full,
        R.drawable.battery_stand,
        R.drawable.battery_center,
        R.drawable.battery_low
    )
}
