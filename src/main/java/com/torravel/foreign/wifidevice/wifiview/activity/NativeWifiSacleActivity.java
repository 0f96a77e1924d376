/*
 * Drives the first pairing step, where the user joins a Wi-Fi network and types its password.
 * Every onResume checks whether Wi-Fi is enabled. If it is off, a short ring animation plays and
 * its end callback shows a prompt whose button opens the system Wi-Fi settings. If it is on, the
 * ring spins while VersionCase.checkVersion runs; completion shows the connected network's name
 * with a Next button, and an error shows a dialog. Next passes the shown name and typed password
 * to MatchNetworkActivity and finishes this screen.
 */
package com.torravel.foreign.wifidevice.wifiview.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.enerplex.plus.R;
import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.main.model.VersionData;
import com.torravel.foreign.measure.view.view.AddDeviceActivity;
import com.torravel.foreign.system.bizcase.VersionCase;
import com.torravel.foreign.titlebar.TitleBar;
import com.torravel.foreign.wifidevice.widget.BaseLoadingView;
import com.torravel.foreign.wifidevice.widget.LVCircularRing;
import com.torravel.foreign.wifidevice.wifiview.widget.CustomTextDialog;

import logging.LogUtils;

import drawables.ShapeDrawables;

import wifi.WifiIntents;
import wifi.WifiUtils;

/**
 * 原生配网第一步连接无线网页面
 */

public class NativeWifiSacleActivity extends BaseActivity implements BaseLoadingView.OnAnimationEndListener {
    /**
     * Kept so onPause can dismiss it; each display builds a new builder and overwrites this field.
     */
    private CustomTextDialog.Builder errorDialog;
    private CustomTextDialog.Builder warningDialog;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.native_wifi_close_text)
    TextView nativeWifiCloseText;
    @BindView(R.id.native_wifi_close)
    LinearLayout nativeWifiClose;
    @BindView(R.id.native_small_wifi)
    ImageView nativeSmallWifi;
    @BindView(R.id.native_wifi_name)
    TextView nativeWifiName;
    @BindView(R.id.native_wifi_checkout)
    TextView nativeWifiCheckout;
    @BindView(R.id.native_wifi_password)
    EditText nativeWifiPassword;
    @BindView(R.id.native_wifi_open)
    LinearLayout nativeWifiOpen;
    @BindView(R.id.wifi_btn)
    Button wifiBtn;
    @BindView(R.id.native_wifi_progressbar)
    LVCircularRing progressBar;

    @BindView(R.id.native_wifi_nonsupport_5g)
    TextView nonSupport5G;

    /**
     * Refreshed on every onResume, so coming back from the system Wi-Fi settings re-runs the whole
     * check.
     */
    private boolean wifiOpen;

    /**
     * All setup happens in onResume instead, so it repeats each time the user returns from the
     * Wi-Fi settings.
     */
    @Override
    protected void initView() {

    }

    /**
     * Registered as a listener only in the Wi-Fi-off branch of checkWifiAndProceed, so this path
     * always ends on the settings prompt.
     */
    @Override
    public void onAnimationEnd() {
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        showWifiSettingsPrompt();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.native_wifi_scale_activity;
    }

    /**
     * 显示进度条
     */
    private void showConnectingProgress() {
        if(progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            // The fixed-duration run is what leads to onAnimationEnd once checkWifiAndProceed
            // registers this activity as the listener.
            progressBar.startAnimWithDuration(600);
            progressBar.setBarColor(getThemeColor());
        }
        getTitleBar().setTitleText(getResources().getString(R.string.connect));
        getTitleBar().getBottomLineView().setVisibility(View.VISIBLE);
        nativeWifiClose.setVisibility(View.VISIBLE);
        nativeWifiOpen.setVisibility(View.GONE);
        wifiBtn.setVisibility(View.GONE);
    }

    /**
     * 获取版本请求数据，成功则显示Wifi信息
     */
    private void fetchVersionData() {
        // Only the outcome is used: completion leads to the Wi-Fi details and an error leads to
        // the error dialog, while the VersionData value itself is never read here.
        new VersionCase().checkVersion().subscribe(new BaseSubscriber<VersionData>() {
            @Override
            public void onComplete() {
                super.onComplete();
                if(progressBar != null) {
                    progressBar.stopAnim();
                    progressBar.setVisibility(View.GONE);
                }
                // Reached only after a successful request, so the Next button is wired only when
                // the check completed.
                setupClickListeners();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(progressBar != null) {
                    progressBar.stopAnim();
                    progressBar.setVisibility(View.GONE);
                }
                showNetworkErrorDialog();
            }
        });
    }

    /**
     * 提示网络错误的Dialog弹出框
     */
    private void showNetworkErrorDialog() {
        // A new builder replaces the previous one here, so onPause dismisses only the most
        // recently shown error dialog.
        errorDialog = new CustomTextDialog.Builder();
        errorDialog.setButtonTexts(getResources().getString(R.string.cancel),getResources().getString(R.string.sure))
                .setContext(getContext()).build().show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen, for example to open the Wi-Fi settings, closes any open dialog so it
        // is not left over when onResume runs the check again.
        if (warningDialog != null) {
            warningDialog.dismissDialog(true);
        }
        if (errorDialog != null) {
            errorDialog.dismissDialog(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A user who enables Wi-Fi in the settings and comes back takes the other branch of
        // checkWifiAndProceed on this resume.
        wifiOpen=WifiUtils.isWifiEnabled(getApplicationContext());
        LogUtils.log("tester","wifiIsOpen=="+ wifiOpen);
        checkWifiAndProceed();
    }

    /**
     * 验证Wifi网络连接情况
     */
    private void checkWifiAndProceed() {
        if (!wifiOpen) {
            // Wi-Fi off: play the timed ring animation, then hand off to showWifiSettingsPrompt
            // through onAnimationEnd.
            showConnectingProgress();
            if(progressBar != null){
                progressBar.setOnAnimationEndListener(this);
            }
        } else {

            // Wi-Fi on: spin the ring with no set duration and let the version request's callbacks
            // stop it and choose the next view.
            if(progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.startAnim();
                progressBar.setBarColor(getThemeColor());
            }

            getTitleBar().setTitleText(getResources().getString(R.string.connect));
            getTitleBar().getBottomLineView().setVisibility(View.VISIBLE);
            nativeWifiClose.setVisibility(View.VISIBLE);
            nativeWifiOpen.setVisibility(View.GONE);
            wifiBtn.setVisibility(View.GONE);
            fetchVersionData();
        }

        // The back action is set again on every check. It first clears the ring's end listener, so
        // the animation cannot switch this finishing screen to the settings prompt, and then
        // returns to AddDeviceActivity.
        getTitleBar().setBackAction(new Runnable() {
            @Override
            public void run() {
                progressBar.setOnAnimationEndListener(null);
                Intent intent = new Intent(NativeWifiSacleActivity.this, AddDeviceActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * 显示Wifi信息并设置按钮的点击事件
     */
    private void setupClickListeners() {
        // unbind sets nativeWifiOpen to null, so a request that completes after the views are
        // cleared returns here without touching them.
        if(nativeWifiOpen==null){
            return;
        }
        getTitleBar().getBottomLineView().setVisibility(View.VISIBLE);
        refreshWifiInfo();
        nativeWifiCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WifiIntents.createWifiSettingsIntent());
            }
        });

        wifiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NativeWifiSacleActivity.this, MatchNetworkActivity.class);
                // Both values are trimmed before forwarding. Finishing removes this step from the
                // back stack, so MatchNetworkActivity's back action starts it again explicitly.
                intent.putExtra("wifiName",nativeWifiName.getText().toString().trim());
                intent.putExtra("password", nativeWifiPassword.getText().toString().trim());
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * 刷新获取 Wifi信息
     */
    private void refreshWifiInfo() {
        String wifiName = WifiUtils.getConnectedWifiName(getApplicationContext());
        //判断wifi是否为5G网络
        int is5G = 0;
        // A name counts as 5G when its last two characters are exactly "5G". For "Home-5G" (length
        // 7), substring(5,7) is "5G", so is5G becomes 1. The length check skips one-character
        // names, which would otherwise produce a negative start index. The match is
        // case-sensitive, so "home-5g" does not count.
        if (wifiName.length() >= 2  && wifiName.substring(wifiName.length()-2,wifiName.length()).equals("5G")){
            is5G = 1;
        }
        Drawable pointTmp = getResources().getDrawable(R.drawable.native_wifi_point);
        Drawable pointRed = getResources().getDrawable(R.drawable.native_wifi_red_point);
        pointTmp.setBounds(0, 0, pointTmp.getMinimumWidth(), pointTmp.getMinimumHeight());
        pointRed.setBounds(0, 0, pointRed.getMinimumWidth(), pointRed.getMinimumHeight());
        if(wifiName=="") {
            nativeWifiName.setText(wifiName);
            nonSupport5G.setTextColor(getResources().getColor(R.color.color_gray_808080));
        } else if (is5G!=0){
            nativeWifiName.setText(wifiName);
            nonSupport5G.setTextColor(getResources().getColor(R.color.color_gray_f74c31));
            show5GWarningDialog();
        }else{
            nativeWifiName.setText(wifiName);
            nonSupport5G.setTextColor(getResources().getColor(R.color.color_gray_808080));
        }
        // Switches from the progress layout to the details layout: the Next button and the
        // open-state panel show, and the closed-state panel hides.
        wifiBtn.setVisibility(View.VISIBLE);
        wifiBtn.setText(getResources().getString(R.string.LoginAndRegister_next));
        wifiBtn.setBackground(ShapeDrawables.createFilledOutlinedRoundRect(getThemeColor(), 80));
        nativeWifiClose.setVisibility(View.GONE);
        nativeWifiOpen.setVisibility(View.VISIBLE);
        nativeWifiCheckout.setBackground(ShapeDrawables.createOutlineRoundRect(60, getThemeColor(), 2));
        nativeWifiCheckout.setTextColor(getThemeColor());
    }

    /**
     * 弹出wifi使用说明dialog
     */
    private void show5GWarningDialog() {
        // Like the error dialog, this replaces any earlier builder, and onPause dismisses it
        // through this field.
        warningDialog = new CustomTextDialog.Builder();
        warningDialog.setButtonTexts(getResources().getString(R.string.cancel),getResources().getString(R.string.sure))
                .setContext(getContext()).build().show();
    }
    /**
     * Wifi设置提示界面
     */
    private void showWifiSettingsPrompt() {
        // wifiBtn is reused here with a listener that opens the Wi-Fi settings; if
        // setupClickListeners runs later, it replaces this listener with the Next action.
        getTitleBar().setTitleText(getResources().getString(R.string.connect));
        getTitleBar().getBottomLineView().setVisibility(View.VISIBLE);
        wifiBtn.setVisibility(View.VISIBLE);
        wifiBtn.setBackground(ShapeDrawables.createFilledOutlinedRoundRect(getThemeColor(), 80));
        nativeWifiClose.setVisibility(View.VISIBLE);
        nativeWifiOpen.setVisibility(View.GONE);
        wifiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到wifi设置页面
                startActivity(WifiIntents.createWifiSettingsIntent());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ring so its animation does not keep running after the screen is gone; the null
        // check covers views already unbound.
        if(progressBar != null) {
            progressBar.stopAnim();
        }
    }
}
