/*
 * Supplies a new WristApiImpl on each call, so instances are never reused.
 */
package com.torravel.foreign.measure.presentation

import com.torravel.foreign.wrist.api.impl.WristApiImpl

object WristApiSupplier : () -> WristApiImpl {
    override fun invoke(): WristApiImpl {
        return WristApiImpl()
    }
}
