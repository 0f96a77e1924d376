package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import base.BaseActivity
import com.torravel.foreign.domain.base.http.ApiConfig

/**
 * One web page of the legal texts: the terms of use (type 0, as the terms and sign-up screens ask)
 * or the privacy policy (type 1, and when no type is given), from the backend's host.
 */
open class SingleWebViewActivity : BaseActivity() {

    override fun buildLayout() {
        val webView = WebView(this)
        setContentView(webView)
        val page = if (intent.getIntExtra(EXTRA_TYPE, 1) == 0) "terms.html" else "privacy.html"
        webView.loadUrl(ApiConfig.hostUrl + "/" + page)
    }

    companion object {
        private const val EXTRA_TYPE = "web_type"

        fun getCallIntent(context: Context, type: Int): Intent =
                Intent(context, SingleWebViewActivity::class.java).putExtra(EXTRA_TYPE, type)
    }
}
