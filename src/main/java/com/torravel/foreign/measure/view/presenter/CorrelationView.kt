/*
 * Declares the view that receives the flat, typed row list built by the correlation presenter.
 */
package com.torravel.foreign.measure.view.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.model.CorrelationDataModel

/**
 * @describe 关联用户View
 */
interface CorrelationView : BasePresenter.View {
    fun showCorrelationData(list: List<CorrelationDataModel>)
}
