/*
 * Supplies a new MeasureCase on each invocation rather than a shared one.
 */
package com.torravel.foreign.measure.view.fragment

import com.torravel.foreign.measure.bizcase.MeasureCase as MeasureBizCase

internal object BizCaseProvider : () -> MeasureBizCase {
    override fun invoke(): MeasureBizCase = MeasureBizCase()
}
