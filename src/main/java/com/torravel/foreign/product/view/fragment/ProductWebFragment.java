/*
 * Shows the shop's home page in a WebView in place of a native list. It loads H5_BASE_URL joined
 * with H5Paths.mallHome once the view exists.
 */
package com.torravel.foreign.product.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.fragment.BaseFragment;

import appconfig.AppConfig;
import h5.H5Paths;

/**
 * Products tab as a web page: the shop's home page from the H5 host.
 */
public class ProductWebFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.product_web_fragment;
    }

    @Override
    protected void initTitleBar() {
        titleBar.setTitleText(getString(R.string.tabbar_product));
        titleBar.getBackBtn().setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView productWv = view.findViewById(R.id.productWv);
        // JavaScript is switched on for the page. Setting a plain WebViewClient keeps link
        // navigation inside this WebView instead of handing it to another app.
        productWv.getSettings().setJavaScriptEnabled(true);
        productWv.setWebViewClient(new WebViewClient());
        productWv.loadUrl(AppConfig.H5_BASE_URL + H5Paths.mallHome);
    }
}
