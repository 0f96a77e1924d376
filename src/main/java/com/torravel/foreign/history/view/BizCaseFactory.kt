/*
 * Creates a fresh BizCase on every call, serving as a no-argument factory.
 */
package com.torravel.foreign.history.view

import com.torravel.foreign.measure.bizcase.MeasureCase as BizCase

internal object BizCaseFactory : Function0<BizCase> {
    override fun invoke(): BizCase {
        return BizCase()
    }
}
