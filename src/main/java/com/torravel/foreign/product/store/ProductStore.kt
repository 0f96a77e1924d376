/*
 * Gives Observables of product data to the screens. onMain runs each one on the io scheduler and
 * delivers it on the Android main thread. The first products and a series' detail go through the
 * ProductApi, while the series list is fetched straight from ApiClient with the area code as a
 * parameter. JsonUtils parses the JSON strings into the model classes.
 */
package com.torravel.foreign.product.store

import api.ProductApi
import com.torravel.foreign.domain.base.http.ApiClient
import com.torravel.foreign.domain.base.http.RequestParams
import com.torravel.foreign.domain.base.http.util.JsonUtils
import com.torravel.foreign.domain.other.data.LanguageUtils
import com.torravel.foreign.product.model.FirstProductModel
import com.torravel.foreign.product.model.ProductTypesModel
import com.torravel.foreign.product.model.ProductsModel
import com.torravel.foreign.product.net.impl.ProductApiImpl
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Product data from the backend; results arrive on the main thread.
 */
object ProductStore {

    /**
     * Built on first use, so ApiClient.getInstance is first called here only when a product
     * request is made.
     */
    private val api: ProductApi by lazy { ProductApiImpl(ApiClient.getInstance()) }

    fun getFirstProduct(): Observable<FirstProductModel> = onMain(api.getFirstProduct())

    /**
     * fromCallable waits for a subscription before it runs, so the request happens on the io
     * thread that onMain chooses and not on the caller's thread.
     */
    fun getProductTypes(): Observable<ProductTypesModel> = onMain(Observable.fromCallable {
        val params = RequestParams()
        params.put("area_code", LanguageUtils.getAreaCode())
        JsonUtils.fromJson(ApiClient.getInstance().getJson(ProductApi.PRODUCT_TYPES_URL, params), ProductTypesModel::class.java)
    })

    /** The products of one series, from its detail. */
    fun getProducts(typeId: String?): Observable<ProductsModel> =
            onMain(api.getProductDetail(typeId).map { JsonUtils.fromJson(it, ProductsModel::class.java) })

    private fun <T> onMain(source: Observable<T>): Observable<T> =
            source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
