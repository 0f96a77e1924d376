package com.torravel.foreign.system.presentation.impl

import com.torravel.foreign.base.BasePresenter

/**
 * The unit screen (weight or length mode): sets its title for the mode and shows the unit rows.
 */
interface UnitShiftView : BasePresenter.View {

    fun applyModeTitle()

    fun showUnitList(listData: List<HeightUnitItem>)
}
