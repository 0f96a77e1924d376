package com.torravel.foreign.measure.view.fragment

import com.enerplex.plus.R

object BatteryIconsFactory : () -> IntArray {
  /**
   * Returns a new array each call, with full first and low last.
   */
  override fun invoke() : IntArray =
    intArrayOf(R.drawable.battery_full, R.drawable.battery_stand, R.drawable.battery_center, R.drawable.battery_low)

}
