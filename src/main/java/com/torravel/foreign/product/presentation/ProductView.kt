/*
 * Screen contract through which a presenter delivers a FirstProductModel for display.
 */
package com.torravel.foreign.product.presentation

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.product.model.FirstProductModel

interface ProductView : BasePresenter.View {

    fun showProduct(bean: FirstProductModel)
}
