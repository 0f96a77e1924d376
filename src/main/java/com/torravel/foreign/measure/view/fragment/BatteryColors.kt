/*
 * Returns a new four-element array of battery color drawable ids, ordered full, stand, center,
 * then low.
 */
package com.torravel.foreign.measure.view.fragment

import com.enerplex.plus.R

object BatteryColors : () -> IntArray {
    override fun invoke() = intArrayOf(
        R.drawable.battery_color_full,
        R.drawable.battery_color_stand,
        R.drawable.battery_color_center,
        R.drawable.battery_color_low
    )
}
