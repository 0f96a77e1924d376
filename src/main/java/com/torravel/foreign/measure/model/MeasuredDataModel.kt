package com.torravel.foreign.measure.model

import com.torravel.foreign.measure.bizcase.MeasuredDataCase

internal class MeasuredDataModel {
    /**
     * Builds a new MeasuredDataCase on each invoke, usable wherever a () -> MeasuredDataCase is
     * expected.
     */
    private object MeasuredDataCaseFactory : () -> MeasuredDataCase {
        override fun invoke(): MeasuredDataCase {
            return MeasuredDataCase()
        }
    }
}
