/*
 * Splash screen shown at start. initView resets the ad flag, runs startup hooks, attaches and
 * starts LauncherPresenter, and begins ServerApi loading. The presenter reports back through the
 * LauncherView callbacks with images to display and with a link to open when the image is tapped.
 * When the stored language is Arabic, a WebView is inserted at the top of the root layout. Back
 * presses are ignored, and onCreate closes a launcher instance that was opened from the home icon
 * but is not the task root.
 */
package com.torravel.foreign.main.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.data.Languages;
import com.torravel.foreign.main.presentationimpl.LauncherPresenter;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.server.ServerApi;
import com.yolanda.health.qnbaselibrary.bar.StatusBarHelper;
import com.yolanda.health.qnbaselibrary.utils.ScreenUtils;

import contract.LauncherView;
import prefs.SpHelper;
import startup.AppStartup;
import ui.BaseThemeActivity;

public class LauncherActivity extends BaseThemeActivity implements LauncherView {

    @BindView(R.id.imageView)
    ImageView imageView;
    LauncherPresenter presenter = new LauncherPresenter();

    @Override
    protected int getLayoutResId() {
        return R.layout.launcher_activity;
    }

    @Override
    protected void initView() {
        // The ad flag is cleared before the presenter starts and again on every resume, so
        // returning from the opened link resets it.
        presenter.setAdShown(false);
        AppStartup.onLaunch();

        presenter.attachView(this);
        presenter.start();

        // The WebView is added only when the stored language is Arabic, saved either as the enum
        // code or as "ar".
        String lang = SpHelper.getInstance().getString("sp_key_language", "", true);
        String arabic = Languages.LanguageType.ARABIC_TRAD_TYPE.code;
        if (lang.equals(arabic) || lang.equals("ar")) {
            LinearLayout ll = (LinearLayout) findViewById(R.id.root_ll);
            WebView webView = new WebView(this);
            webView.setHorizontalScrollBarEnabled(false);
            // Index 0 places the WebView before the layout's existing children.
            ll.addView(webView, 0);
        }

        ServerApi.INSTANCE.load(this, false);
    }

    @Override
    protected void setupBackground() {
    }

    @Override
    protected void setupStatusBar() {
        StatusBarHelper.with(this).barConfig()
                .setLightStatusBar(false)
                .apply();
    }

    /**
     * The body is empty, so back presses do nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onSplashImageResult(String s) {
        // View updates must run on the UI thread. The null check skips the update once unbind has
        // cleared imageView.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (imageView != null) {
                    ImageUtils.displayImage(s, imageView);
                }
            }
        });
    }

    @Override
    public void onLoginResult(String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (imageView != null) {
                    ImageUtils.displayImage(s, imageView);
                }
            }
        });
    }

    @Override
    public void onAdClick(String url) {
        // This only installs the click listener. Each later tap posts an ACTION_VIEW intent for
        // the url and marks the ad as shown, and a repeated call replaces the earlier listener.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        startActivity(intent);
                        presenter.setAdShown(true);
                    }
                });
            }
        });
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ScreenUtils.applyFullScreen(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only an instance started with both ACTION_MAIN and CATEGORY_LAUNCHER is finished; a
        // non-root launcher started by any other intent stays open.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                //如果Activity不是根Activity,关闭该Activity
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The flag is reset before super.onResume runs.
        presenter.setAdShown(false);
        super.onResume();

    }

}
