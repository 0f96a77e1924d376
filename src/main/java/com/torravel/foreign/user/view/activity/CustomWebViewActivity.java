/*
 * Shows a web page under a title chosen by the caller. createIntent packs the URL and title as
 * extras. initView reads them back, sets the title bar text, configures the WebView and loads the
 * URL.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.activity.BaseActivity;

/**
 * A web page under a title the caller gives (the settings menu's warranty policy): the title bar
 * shows the title, the WebView loads the URL when there is one.
 */
public class CustomWebViewActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    public static Intent createIntent(Context context, String url, String title) {
        return new Intent(context, CustomWebViewActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_html5;
    }

    @Override
    protected void initView() {
        if (getTitleBar() != null) {
            // The title bar may be absent, so the title here and the theme colour below are set
            // only when it exists.
            getTitleBar().setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        }
        WebView webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With a plain WebViewClient, followed links load inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(EXTRA_URL);
        // With an empty or missing URL nothing is loaded, and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initThemeColor() {
        if (getTitleBar() != null) {
            getTitleBar().setThemeColor(getThemeColor());
        }
    }
}
