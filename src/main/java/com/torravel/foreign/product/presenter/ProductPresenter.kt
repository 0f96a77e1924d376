/*
 * Loads the products of one product type from ProductStore and hands them to the view. If the
 * request fails, the view still gets a one-item list: a product built from the type's own name and
 * image URL, so a failed load still shows one entry.
 */
package com.torravel.foreign.product.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.product.model.ProductModel
import com.torravel.foreign.product.model.ProductTypeModel
import com.torravel.foreign.product.model.ProductsModel
import com.torravel.foreign.product.store.ProductStore

class ProductPresenter(view: ProductView) : BasePresenter<ProductView>(view) {
    /**
     * Wraps the type as a single ProductModel that carries only its name and image URL.
     */
    private fun showTypeAsProduct(productTypeModel: ProductTypeModel) {
        val list = ArrayList<ProductModel>()
        val productModel = ProductModel()
        productModel.setName(productTypeModel.getName())
        productModel.setImageUrl(productTypeModel.getImageUrl())

        list.add(productModel)
        view.showProducts(list)
    }

    fun loadProducts(model: ProductTypeModel) {
        ProductStore.getProducts(model.getId())
                .subscribe(object : BaseSubscriber<ProductsModel>() {
                    override fun onNext(productsModel: ProductsModel) {
                        super.onNext(productsModel)
                        val list = productsModel.getProductsAry()
                        view.showProducts(list)
                    }

                    override fun onError(throwable: Throwable?) {
                        super.onError(throwable)
                        showTypeAsProduct(model)
                    }
                })
    }
}
