package com.torravel.foreign.system.presentation.impl

import com.torravel.foreign.base.BasePresenter

/**
 * View for the first-run height-unit screen.
 */
interface UnitChooseView : BasePresenter.View {

    /** Reads the stored unit and asks the presenter for the list; run once the screen is created. */
    fun initUnit()

    fun showUnitList(listData: MutableList<HeightUnitItem>)
}
