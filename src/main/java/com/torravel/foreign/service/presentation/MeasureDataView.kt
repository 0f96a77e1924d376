package com.torravel.foreign.service.presentation

import com.torravel.foreign.base.BasePresenter
import history.HistoryRecord
import measureitem.MeasureItem

/**
 * Adds two display callbacks to BasePresenter.View.
 */
interface MeasureDataView : BasePresenter.View {
    fun showMeasurements(list: List<MeasureItem>)

    fun showGirthAndWater(girth: Boolean, isWater: Boolean)

    /** One day's records as the presenter loaded them (body, baby, girth or water rows). */
    fun showItems(list: List<HistoryRecord>)
}
