package com.torravel.foreign.service.presentation

import com.torravel.foreign.base.BasePresenter
import measureitem.MeasureItem

/**
 * Adds two display callbacks to BasePresenter.View.
 */
interface MeasureDataView : BasePresenter.View {
    fun showMeasurements(list: List<MeasureItem>)

    fun showGirthAndWater(girth: Boolean, isWater: Boolean)
}
