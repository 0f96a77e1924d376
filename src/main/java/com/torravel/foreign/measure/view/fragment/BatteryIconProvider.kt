/*
 * Returns a new array on each call holding four battery drawable resource IDs, in the order full,
 * stand, center, low.
 */
package com.torravel.foreign.measure.view.fragment

import com.enerplex.plus.R

private object BatteryIconProvider : () -> IntArray {
    override fun invoke(): IntArray = intArrayOf(R.drawable.battery_full, R.drawable.battery_stand, R.drawable.battery_center, R.drawable.battery_low)
}
