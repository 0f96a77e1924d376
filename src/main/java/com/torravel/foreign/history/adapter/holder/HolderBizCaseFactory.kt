/*
 * Factory whose invoke builds a new MeasureCase on every call; the companion instance is a shared
 * factory, not a shared case.
 */
package com.torravel.foreign.history.adapter.holder

import com.torravel.foreign.measure.bizcase.MeasureCase as MeasureBizCase

internal class HolderBizCaseFactory : () -> MeasureBizCase {
    override fun invoke(): MeasureBizCase {
        return MeasureBizCase()
    }

    companion object {
        val instance = HolderBizCaseFactory()
    }
}
