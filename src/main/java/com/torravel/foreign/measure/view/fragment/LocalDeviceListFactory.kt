/*
 * Supplies a new MeasureCase on each call, never a shared instance.
 */
package com.torravel.foreign.measure.view.fragment

import com.torravel.foreign.measure.bizcase.MeasureCase

object LocalDeviceListFactory : () -> MeasureCase {
  override fun invoke(): MeasureCase = MeasureCase()
}
