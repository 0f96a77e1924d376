/*
 * Supplies a new MeasureRepository on each call, referred to here through the import alias
 * MeasuredDataRepository.
 */
package com.torravel.foreign.measure.presentation

import com.torravel.foreign.domain.measure.repository.MeasureRepository as MeasuredDataRepository

object MeasureRepositoryAltSupplier : () -> MeasuredDataRepository {
    override fun invoke(): MeasuredDataRepository {
        return MeasuredDataRepository()
    }
}
