/*
 * Contract for a view that receives and displays a list of UnitModel entries.
 */
package com.torravel.foreign.system.presentation.impl

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.system.model.UnitModel

interface UnitModelView: BasePresenter.View {
    fun showUnitModels(list: List<UnitModel>)
}
