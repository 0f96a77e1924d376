/*
 * Supplies a new MeasureCase on each call, as a function object.
 */
package com.torravel.foreign.measure.view.fragment

import com.torravel.foreign.measure.bizcase.MeasureCase

object BizCaseFactory : () -> MeasureCase {
    override fun invoke(): MeasureCase {
        return MeasureCase()
    }
}
