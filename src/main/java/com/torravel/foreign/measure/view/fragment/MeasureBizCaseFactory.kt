/*
 * Serves as a no-argument function that returns a fresh measurement business case on every call.
 */
package com.torravel.foreign.measure.view.fragment

import com.torravel.foreign.measure.bizcase.MeasureCase as MeasureBizCase

/**
 * 测量业务用例工厂
 *
 * 用于 MeasureFragment2
 */
internal object MeasureBizCaseFactory : () -> MeasureBizCase {
    override fun invoke(): MeasureBizCase {
        return MeasureBizCase()
    }
}
