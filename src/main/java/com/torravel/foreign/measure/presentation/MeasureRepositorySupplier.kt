/*
 * Supplies a new MeasureRepository instance on every invocation, with no caching.
 */
package com.torravel.foreign.measure.presentation

import com.torravel.foreign.domain.measure.repository.MeasureRepository

object MeasureRepositorySupplier : () -> MeasureRepository {
    override fun invoke(): MeasureRepository {
        return MeasureRepository()
    }
}
