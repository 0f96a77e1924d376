/*
 * Callbacks ProductPresenter uses to give a screen the products to list.
 */
package com.torravel.foreign.product.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.product.model.ProductModel

interface ProductView : BasePresenter.View {
    fun showProducts(list: List<ProductModel>)

    fun showLoadError()
}
