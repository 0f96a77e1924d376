/*
 * Shows the product series as a list, then the products of a tapped series, and a tapped product
 * opens its url. Two presenters load the data and call back into showProductTypes, showProducts or
 * showLoadError. The products field decides which level is on screen. When it is null the rows are
 * series, and a tap asks productPresenter for that series. Otherwise a tap opens the product's
 * url. types is kept while a series is open, so the back button can redraw the series without a
 * new request.
 */
package com.torravel.foreign.product.view.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import com.enerplex.plus.R
import com.torravel.foreign.base.view.fragment.BaseFragment
import com.torravel.foreign.other.toast.ToastHelper
import com.torravel.foreign.product.model.ProductModel
import com.torravel.foreign.product.model.ProductTypeModel
import com.torravel.foreign.product.presenter.ProductPresenter
import com.torravel.foreign.product.presenter.ProductTypePresenter
import com.torravel.foreign.product.presenter.ProductTypeView
import com.torravel.foreign.product.presenter.ProductView

/**
 * Products tab as a list: the product series, then the products of the tapped series (the back
 * button returns to the series); tapping a product opens its page.
 */
class ProductListFragment : BaseFragment(), ProductTypeView, ProductView {

    private val typePresenter = ProductTypePresenter(this)
    private val productPresenter = ProductPresenter(this)
    private lateinit var productLv: ListView
    private var types: List<ProductTypeModel> = emptyList()
    // null while the series are shown
    private var products: List<ProductModel>? = null

    override val ctx: Context
        get() = requireActivity()

    override fun startActivity(intent: Intent) = super<BaseFragment>.startActivity(intent)

    override fun getLayoutId(): Int = R.layout.product_fragment

    override fun initTitleBar() {
        titleBar.setTitleText(getString(R.string.tabbar_product))
        titleBar.backBtn.visibility = View.GONE
        // Back redraws the cached series and resets products to null through showProductTypes. The
        // button is visible only while products are shown.
        titleBar.backBtn.setOnClickListener { showProductTypes(types) }
    }

    override fun initViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        productLv = view.findViewById(R.id.productLv)
        productLv.setOnItemClickListener { _, _, position, _ ->
            val shown = products
            if (shown == null) {
                productPresenter.loadProducts(types[position])
            } else if (!shown[position].url.isNullOrEmpty()) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(shown[position].url)))
            }
        }
        // Only the series load at start, and products are requested for each tapped series.
        typePresenter.loadProductTypes()
    }

    override fun showProductTypes(list: List<ProductTypeModel>) {
        // A callback can arrive after the view is destroyed, and it is ignored then because
        // productLv and titleBar would no longer be on screen.
        if (view == null) return
        types = list
        products = null
        titleBar.backBtn.visibility = View.GONE
        productLv.adapter = ArrayAdapter(ctx, android.R.layout.simple_list_item_1, list.map { it.name })
    }

    override fun showProducts(list: List<ProductModel>) {
        if (view == null) return
        products = list
        titleBar.backBtn.visibility = View.VISIBLE
        productLv.adapter = ArrayAdapter(ctx, android.R.layout.simple_list_item_1, list.map { it.name })
    }

    override fun showLoadError() {
        if (view == null) return
        ToastHelper.showToast(ctx, getString(R.string.network_bad))
    }
}
