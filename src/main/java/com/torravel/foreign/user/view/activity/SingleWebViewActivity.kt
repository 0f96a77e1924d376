package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import base.BaseActivity
import com.torravel.foreign.domain.base.http.ApiConfig

/**
 * One web page from the backend's host: the terms of use (type 0, as the terms and sign-up screens
 * ask), the privacy policy (type 1, and when no type is given) or the questions (FAQ) page (type 2,
 * from the Me tab).
 */
open class SingleWebViewActivity : BaseActivity() {

    override fun buildLayout() {
        val webView = WebView(this)
        setContentView(webView)
        val page = when (intent.getIntExtra(EXTRA_TYPE, 1)) {
            0 -> "terms.html"
            2 -> "questions.html"
            else -> "privacy.html"
        }
        webView.loadUrl(ApiConfig.hostUrl + "/" + page)
    }

    companion object {
        private const val EXTRA_TYPE = "web_type"

        fun getCallIntent(context: Context, type: Int): Intent =
                Intent(context, SingleWebViewActivity::class.java).putExtra(EXTRA_TYPE, type)
    }
}
