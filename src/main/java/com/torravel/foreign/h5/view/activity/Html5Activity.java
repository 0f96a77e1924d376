package com.torravel.foreign.h5.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupMenu;

import com.dravanex.jsbridge.model.MenuBean;
import com.enerplex.plus.R;
import com.torravel.foreign.base.view.activity.BaseActivity;

import appconfig.AppConfig;

/**
 * The app's H5 page screen: a WebView showing the URL handed in. A relative URL is taken from the
 * H5 base address. In immersion mode the page fills the screen without the title bar and the
 * status bar takes the given colour.
 */
public class Html5Activity extends BaseActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_IMMERSION = "immersion";
    private static final String EXTRA_IMMERSION_COLOR = "immersion_color";

    private WebView webView;

    public static Intent buildUrlIntent(Context context, String url, boolean immersion) {
        return IntentBuilder.build(context, url, immersion, "");
    }

    public static class IntentBuilder {
        public static Intent build(Context context, String url, boolean immersion, String immersionColor) {
            return new Intent(context, Html5Activity.class)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_IMMERSION, immersion)
                    .putExtra(EXTRA_IMMERSION_COLOR, immersionColor);
        }

        public static Intent newIntent(Context context, String url, boolean immersion, String immersionColor) {
            return build(context, url, immersion, immersionColor);
        }

        public static Intent buildIntent(Context context, String url, boolean immersion, String immersionColor) {
            return build(context, url, immersion, immersionColor);
        }
    }

    /** Shows a menu entry's submenus under the tapped view; picking one runs it. */
    public static void showMenu(Html5Activity activity, Context context, MenuBean bean, View anchor) {
        PopupMenu popup = new PopupMenu(context, anchor);
        for (int i = 0; i < bean.menus.size(); i++) {
            popup.getMenu().add(0, i, i, bean.menus.get(i).title);
        }
        popup.setOnMenuItemClickListener(item -> {
            bean.invokeIndex(item.getItemId());
            return true;
        });
        popup.show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_html5;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (getTitleBar() != null) {
                    getTitleBar().setTitle(title);
                }
            }
        });

        if (getIntent().getBooleanExtra(EXTRA_IMMERSION, false)) {
            if (getTitleBar() != null) {
                getTitleBar().setVisibility(View.GONE);
            }
            String color = getIntent().getStringExtra(EXTRA_IMMERSION_COLOR);
            if (!TextUtils.isEmpty(color)) {
                try {
                    getWindow().setStatusBarColor(Color.parseColor(color));
                } catch (IllegalArgumentException ignored) {
                }
            }
        }

        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url.contains("://") ? url : AppConfig.H5_BASE_URL + url);
        }
    }

    @Override
    protected void initThemeColor() {
        if (getTitleBar() != null) {
            getTitleBar().setThemeColor(getThemeColor());
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
