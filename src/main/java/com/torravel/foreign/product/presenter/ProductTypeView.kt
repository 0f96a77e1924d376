/*
 * Callbacks ProductTypePresenter uses to give a screen the loaded product types or report failure.
 */
package com.torravel.foreign.product.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.product.model.ProductTypeModel

interface ProductTypeView : BasePresenter.View {
    fun showProductTypes(list: List<ProductTypeModel>)

    fun showLoadError()
}
