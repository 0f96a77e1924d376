/*
 * Shows the products of a FirstProductModel as a list of names and, when a row is tapped, opens
 * that product's url through an ACTION_VIEW intent. onViewCreated binds the list view, sets the
 * tap listener and subscribes to ProductStore.getFirstProduct. Each value that arrives while the
 * view still exists is passed to showProduct. The products field is shared between showProduct and
 * the tap listener, and its order matches the adapter rows, so a row position indexes straight
 * into it.
 */
package com.torravel.foreign.product.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import com.enerplex.plus.R
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.base.view.fragment.BaseFragment
import com.torravel.foreign.product.model.FirstProductModel
import com.torravel.foreign.product.model.ProductModel
import com.torravel.foreign.product.presentation.ProductView
import com.torravel.foreign.product.store.ProductStore

/**
 * Products tab: the products shown first; tapping one opens its page.
 */
class ProductFragment : BaseFragment(), ProductView {

    private lateinit var productLv: ListView
    private val products = ArrayList<ProductModel>()

    override val ctx: Context
        get() = requireActivity()

    override fun startActivity(intent: Intent) = super<BaseFragment>.startActivity(intent)

    override fun getLayoutId(): Int = R.layout.product_fragment

    override fun initTitleBar() {
        titleBar.setTitleText(getString(R.string.tabbar_product))
        titleBar.backBtn.visibility = View.GONE
    }

    override fun initViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        productLv = view.findViewById(R.id.productLv)
        productLv.setOnItemClickListener { _, _, position, _ ->
            val url = products[position].url
            // Rows whose url is null or empty do nothing when tapped, so no intent is built from
            // an empty Uri.
            if (!url.isNullOrEmpty()) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
        ProductStore.getFirstProduct().subscribe(object : BaseSubscriber<FirstProductModel>() {
            override fun onNext(value: FirstProductModel) {
                // The request can finish after the view is gone, and that result is dropped
                // because showProduct works on the list view.
                if (this@ProductFragment.view != null) {
                    showProduct(value)
                }
            }
        })
    }

    override fun showProduct(bean: FirstProductModel) {
        // Clearing first makes each result replace the previous one instead of adding to it, and
        // the adapter is rebuilt from the names so row i shows products[i].
        products.clear()
        products.addAll(bean.productsAry)
        productLv.adapter = ArrayAdapter(ctx, android.R.layout.simple_list_item_1, products.map { it.name })
    }
}
