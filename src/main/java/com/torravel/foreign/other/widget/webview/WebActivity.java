/*
 * A full-screen page that loads the URL from its start intent into a WebView with JavaScript, DOM
 * storage and cache-first loading. A WebViewClient reports load completion to the tracker and load
 * errors to analytics, and asks the user before continuing past a certificate error. It also
 * closes the activity when the page navigates to a special back URL. Both the title bar back
 * action and the hardware back key step back through the WebView history, finishing only when no
 * earlier page remains.
 */
package com.torravel.foreign.other.widget.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.enerplex.plus.R;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.firebaseutil.AnalyticsUtil;
import com.torravel.foreign.h5.util.H5LoadTracker;
import com.torravel.foreign.titlebar.TitleBar;
import com.torravel.foreign.wifidevice.wifiview.widget.CustomTextDialog;

import logging.LogUtils;

import contract.IWebPageView;

public class WebActivity extends BaseActivity implements IWebPageView {

    @BindView(R.id.webView)
    WebView webView;


    /**
     * initView reads only key_web_url; this class stores the title flag but never reads it.
     */
    public static Intent getStartIntent(Context context, String url, boolean isShowTitle) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("KEY_SHOW_TITLE", isShowTitle).putExtra("key_web_url", url);
        return intent;
    }

    /**
     * With history A then B and B current, the index is 1, so the view returns to A. At index 0,
     * or with an empty list, the activity finishes.
     */
    private void goBackOrFinish() {
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        if (webBackForwardList != null && webBackForwardList.getSize() > 0) {
            int currentIndex = webBackForwardList.getCurrentIndex();
            if (currentIndex == 0) {
                finish();
            } else {
                webView.goBack();
            }
        } else {
            finish();
        }

    }

    @Override
    protected void initView() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        // The title is always the R.string.mine_faq text, whatever URL is loaded.
        titleBar.setTitleText(getString(R.string.mine_faq));
        String url = getIntent().getStringExtra("key_web_url");
        WebSettings mWebSettings = webView.getSettings();

        mWebSettings.setSaveFormData(false);
        mWebSettings.setSupportZoom(true);
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy even if it has expired, going to the
        // network only when nothing is cached.
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        StringBuffer backSB = new StringBuffer();
        backSB.append(getString(R.string.app_name).toLowerCase()).append("://center.help/back");
        final String backUrl = backSB.toString();
        webView.setWebChromeClient(new JsChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                super.onPageFinished(view, url);
                H5LoadTracker.INSTANCE.onPageFinished();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                AnalyticsUtil.logWebError(WebActivity.this, view.getUrl());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                AnalyticsUtil.logWebError(WebActivity.this, view.getUrl());
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                CustomTextDialog.Builder builder = new CustomTextDialog.Builder();
                builder.content(getString(R.string.ssl_certificate_fail))
                        .themeColor(((BaseApplication) getApplication()).getThemeColor())
                        .buttonClickListener(new CustomTextDialog.ButtonClickListener() {
                            @Override
                            public void onLeftClick() {
                                handler.cancel();
                                finish();
                            }

                            @Override
                            public void onRightClick() {
                                handler.proceed();
                            }
                        });
                CustomTextDialog customTextDialog = builder.buttonTexts(WebActivity.this.getString(R.string.cancel), WebActivity.this.getString(R.string.android_continue))
                        .context(WebActivity.this).build();
                customTextDialog.show();

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the back URL itself once finish is
                // requested; other URLs fall through to default handling.
                if (url != null && url.equalsIgnoreCase(backUrl)) {
                    finish();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });


        H5LoadTracker.INSTANCE.onLoadUrl(url);
        webView.loadUrl(url);
    }

    @Override
    protected void initThemeColor() {
        // The back action is installed even when the title bar is hidden; only the theme color
        // depends on visibility.
        if (getTitleBar() == null) {
            return;
        }
        if (getTitleBar().getVisibility() == View.VISIBLE) {
            getTitleBar().setThemeColor(getThemeColor());
        }
        getTitleBar().setBackAction(new Runnable() {
            @Override
            public void run() {
                goBackOrFinish();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every back key press, so the activity's default finish never runs directly from
        // this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers is process-wide, pausing JavaScript timers in every WebView; onResume undoes
        // it with resumeTimers.
        webView.onPause();
        webView.pauseTimers();

    }

    @Override
    public void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.web_view_activity;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    class JsChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogUtils.log("hk", "url:" + url);
            return false;
        }
    }
}
