/*
 * Hosts an H5 page. initView sets up the WebView, loads the bridge modules, applies immersion from
 * the launch intent and then loads the page. The bridge script is injected after each page
 * finishes, and the page's bridge calls arrive as JS prompts. Lifecycle callbacks that the page
 * sets through the bridge fire from the matching activity callbacks. onDestroy tears things down
 * in order: page callback, broadcast receiver, bridge, WebView.
 */
package com.torravel.foreign.h5.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.apkfuns.jsbridge.JsBridge;
import com.apkfuns.jsbridge.module.JBCallback;
import com.dravanex.jsbridge.model.MenuBean;
import com.enerplex.plus.R;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.h5.module.NavigateModule;
import com.torravel.foreign.h5.module.StorageModule;
import com.torravel.foreign.h5.module.SystemModule;
import com.torravel.foreign.h5.module.ThirdAccountModule;
import com.torravel.foreign.h5.module.UserModule;
import com.torravel.foreign.h5.util.H5Urls;
import com.torravel.foreign.h5.util.WebViewCacheUtils;
import com.torravel.foreign.other.widget.dialog.BaseDialog;
import com.torravel.foreign.other.widget.dialog.Dialogs;
import com.yolanda.health.qnbaselibrary.popwindow.CommonPopup;

import listener.Html5Listener;
import listener.NavigateListener;
import menu.SelectMenuAdapter;

/**
 * The app's H5 page screen: a WebView showing the URL handed in, loaded through the page cache
 * (ETag / If-Modified-Since). A relative URL is taken from the H5 base address. The page talks to
 * the app through the bridge modules; a menu the page sets goes on the title bar. In immersion
 * mode the page fills the screen without the title bar and the status bar takes the given colour.
 */
public class Html5Activity extends BaseActivity implements Html5Listener, NavigateListener {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_IMMERSION = "immersion";
    private static final String EXTRA_IMMERSION_COLOR = "immersion_color";

    private WebView webView;
    private JsBridge jsBridge;
    private JBCallback onResumeCallback;
    private JBCallback onPauseCallback;
    private JBCallback onDestroyCallback;

    /** ThirdAccountModule ends the web sign-in page with this broadcast. */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Passes an empty colour, so an immersive page started this way keeps the status bar colour it
     * already has.
     */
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

        /**
         * Gives the same intent as build; buildIntent below does too.
         */
        public static Intent newIntent(Context context, String url, boolean immersion, String immersionColor) {
            return build(context, url, immersion, immersionColor);
        }

        public static Intent buildIntent(Context context, String url, boolean immersion, String immersionColor) {
            return build(context, url, immersion, immersionColor);
        }
    }

    /** Shows a menu entry's submenus in a drop-down under the tapped view; picking one runs it. */
    public static void showMenu(Html5Activity activity, Context context, MenuBean bean, View anchor) {
        SelectMenuAdapter adapter = new SelectMenuAdapter(bean.menus);
        CommonPopup popup = new CommonPopup(context, R.layout.h5_popup_menu, new PopupRecyclerInitializer(context, adapter));
        adapter.setOnItemClickListener(new MenuItemClickListener(bean, popup));
        popup.showAsDropDown(anchor);
    }

    /** Puts the page's menu entry on the title bar: a tap runs it or opens its submenus. */
    public void setMenu(MenuBean bean) {
        if (getTitleBar() == null) return;
        getTitleBar().getRightTv().setText(bean.title);
        getTitleBar().getRightTv().setTextColor(getThemeColor());
        // A new handler is made for each tap, holding the entry and this screen.
        getTitleBar().getRightTv().setOnClickListener(v -> new MenuClickHandler(bean, this).invoke(v));
    }

    /** What the untrusted-certificate prompt does: cancel closes the page, confirm loads it anyway. */
    protected BaseDialog.OnDialogClickListener sslErrorListener(SslErrorHandler handler) {
        // Subclasses override this to handle the prompt's buttons their own way; the WebView
        // client asks for it each time an error comes in.
        return new SslErrorDialogCallback(handler, this);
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
        // The modules are loaded once per screen and get this activity, which is how their
        // navigation, menu and lifecycle calls reach it.
        jsBridge = JsBridge.loadModule(new NavigateModule(this), new SystemModule(this, this),
                new StorageModule(this), new UserModule(), new ThirdAccountModule(this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page, including pages reached by links or redirects, so
                // each new document gets the bridge script again.
                jsBridge.injectJs(view);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The dialog cannot be dismissed, so the SSL handler is only ever answered through
                // one of its two buttons.
                new Dialogs.Builder()
                        .setContext(Html5Activity.this)
                        .setMessage(getString(R.string.h5_ssl_error))
                        .setButtons(getString(R.string.cancel), getString(R.string.sure))
                        .setCancelable(false)
                        .setOnButtonClickListener(sslErrorListener(handler))
                        .build()
                        .show();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (getTitleBar() != null) {
                    getTitleBar().setTitle(title);
                }
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // Bridge calls come in as JS prompts. If the bridge does not handle a prompt, the
                // WebView's default prompt handling takes it.
                return jsBridge.callJsPrompt(message, result) || super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
        // Paired with the unregister in onDestroy; the receiver stays live for this screen's whole
        // life.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("broadcast_h5_finish"));

        // In immersion mode the title bar is hidden, so onReceivedTitle and setMenu still find a
        // title bar but it is not shown.
        if (getIntent().getBooleanExtra(EXTRA_IMMERSION, false)) {
            if (getTitleBar() != null) {
                getTitleBar().setVisibility(View.GONE);
            }
            String color = getIntent().getStringExtra(EXTRA_IMMERSION_COLOR);
            if (!TextUtils.isEmpty(color)) {
                try {
                    // A colour such as "#1A2B3C" is applied. A string parseColor rejects throws
                    // IllegalArgumentException, which is swallowed, and the status bar keeps its
                    // colour.
                    getWindow().setStatusBarColor(Color.parseColor(color));
                } catch (IllegalArgumentException ignored) {
                }
            }
        }

        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            boolean absolute = url.matches("(?s)[A-Za-z][A-Za-z0-9+.\\-]*://.*");
            // With no URL or an empty one, the screen shows an empty WebView.
            WebViewCacheUtils.INSTANCE.loadWithCache(absolute ? url : H5Urls.instance.getBaseUrl() + url, webView);
        }
    }

    /**
     * Any of the three may be null; each is checked before it is fired.
     */
    @Override
    public void setLifeCycleCallbacks(JBCallback onResume, JBCallback onPause, JBCallback onDestroy) {
        onResumeCallback = onResume;
        onPauseCallback = onPause;
        onDestroyCallback = onDestroy;
    }

    @Override
    protected void initThemeColor() {
        if (getTitleBar() != null) {
            getTitleBar().setThemeColor(getThemeColor());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fires after the activity has resumed.
        if (onResumeCallback != null) onResumeCallback.apply();
    }

    @Override
    protected void onPause() {
        // Fires before super so the page hears of the pause while the screen is still running.
        if (onPauseCallback != null) onPauseCallback.apply();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back walks the page's own history first and only closes the screen when there is none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Fires first, while the WebView and bridge are still alive to deliver it.
        if (onDestroyCallback != null) onDestroyCallback.apply();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        if (jsBridge != null) {
            jsBridge.release();
        }
        if (webView != null) {
            webView.destroy();
        }
        // super runs last, after the receiver, bridge and WebView are released.
        super.onDestroy();
    }
}
