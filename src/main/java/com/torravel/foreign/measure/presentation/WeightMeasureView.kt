package com.torravel.foreign.measure.presentation

/**
 * The screen WeightMeasurePresenter's dialog listeners close their dialog on.
 */
interface WeightMeasureView {
    fun hideDialog()
}
