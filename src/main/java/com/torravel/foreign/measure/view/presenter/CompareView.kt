/*
 * Declares the view that receives comparison results, which are one head model plus the list of
 * item models shown under it.
 */
package com.torravel.foreign.measure.view.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.model.CompareHeadModel
import com.torravel.foreign.measure.model.CompareItemModel

interface CompareView : BasePresenter.View, BasePresenter.BaseActivityView {
    fun showCompareData(model: CompareHeadModel, itemModels: ArrayList<CompareItemModel>)
}
