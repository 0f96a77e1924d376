/*
 * Fetches the product types from ProductStore and passes the list to the view through
 * showProductTypes. A failed request calls showLoadError instead and shows no fallback data.
 */
package com.torravel.foreign.product.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.product.model.ProductTypesModel
import com.torravel.foreign.product.store.ProductStore

class ProductTypePresenter(view: ProductTypeView) : BasePresenter<ProductTypeView>(view) {
    fun loadProductTypes() {
        ProductStore.getProductTypes()
                .subscribe(object : BaseSubscriber<ProductTypesModel>() {
                    override fun onNext(productTypesModel: ProductTypesModel) {
                        super.onNext(productTypesModel)
                        val list = productTypesModel.getProductTypesAry()
                        view.showProductTypes(list)
                    }

                    // Unlike ProductPresenter, an error here gives no placeholder entry; the view
                    // decides how to show the failure.
                    override fun onError(throwable: Throwable?) {
                        super.onError(throwable)
                        view.showLoadError()
                    }
                })
    }
}
