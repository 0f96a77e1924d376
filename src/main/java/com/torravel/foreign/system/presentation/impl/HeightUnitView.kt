/*
 * Contract for a view that displays a list of height unit items.
 */
package com.torravel.foreign.system.presentation.impl

import com.torravel.foreign.base.BasePresenter

interface HeightUnitView : BasePresenter.View {
    fun showHeightUnits(listData: List<HeightUnitItem>)
}
