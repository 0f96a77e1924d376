/*
 * Returns a new four-element array of battery drawable ids, ordered full, stand, center, low.
 */
package com.torravel.foreign.measure.view.fragment

import com.enerplex.plus.R

internal object BatteryIconsFactory : () -> IntArray {
    override fun invoke(): IntArray {
        return intArrayOf(R.drawable.battery_full, R.drawable.battery_stand, R.drawable.battery_center, R.drawable.battery_low)
    }
}
