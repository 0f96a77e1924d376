/*
 * Function object that returns a new MeasureCase on each call; instance is a reusable shared
 * factory.
 */
package com.torravel.foreign.history.view

import com.torravel.foreign.measure.bizcase.MeasureCase as MeasureBizCase

internal class IndicateBizCaseFactory : () -> MeasureBizCase {
    override fun invoke(): MeasureBizCase {
        return MeasureBizCase()
    }

    companion object {
        val instance = IndicateBizCaseFactory()
    }
}
