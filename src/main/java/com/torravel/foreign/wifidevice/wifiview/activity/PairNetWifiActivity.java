/*
 * Runs the Wi-Fi pairing screen. It reads a network name and password from the launching intent.
 * If no MAC address is known, it starts the smart-link broadcast and a timer; otherwise it looks
 * the device up through the presenter straight away. The timer posts ticks to progressHandler
 * every 166 ms, which moves a circular progress wheel from 0 toward 360. Callbacks from the smart
 * linker (MAC received, timeout) and from the presenter (device shown, connected, disconnected)
 * stop the timer and then either open another activity or switch the layout to its failed state. A
 * broadcast receiver, registered in onResume and unregistered in onPause, reacts when the phone
 * drops or changes its Wi-Fi network, and the retry button picks its restart path from the flag
 * that the failure set.
 */
package com.torravel.foreign.wifidevice.wifiview.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.titlebar.TitleBar;
import com.torravel.foreign.user.view.activity.RegisterWeightActivity;
import com.torravel.foreign.wifidevice.presentaionImpl.WiFiDevicePresenterImpl;
import com.torravel.foreign.wifidevice.smartLinker.SmartLinkCallback;
import com.torravel.foreign.wifidevice.smartLinker.SmartLinkResult;
import com.torravel.foreign.wifidevice.smartLinker.SmartLinker;
import com.torravel.foreign.wifidevice.wifiview.widget.CustomTextDialog;
import com.torravel.foreign.wifidevice.wifiview.widget.ProgressWheel;
import com.nostra13.universalimageloader.utils.L;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import drawables.ShapeDrawables;

import logging.LogUtils;

import view.WiFiDeviceView;

import ixnoRia.StringUtils;

/**
 * 设备连接中
 */

public class PairNetWifiActivity extends BaseActivity implements SmartLinkCallback, WiFiDeviceView {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.wifiStatusTv)
    TextView mWifiStatusTv;
    @BindView(R.id.curwifiName)
    TextView mCurWifiName;
    @BindView(R.id.resetConnectLy)
    LinearLayout mResetConnectLy;
    @BindView(R.id.check_now)
    TextView mCheckNow;
    @BindView(R.id.pair_net_failed_hint)
    LinearLayout mPairNetFailedHint;
    @BindView(R.id.pair_net_again)
    Button mPairNetAgain;
    @BindView(R.id.progressBarThree)
    ProgressWheel mProgressWheel;
    @BindView(R.id.wifi_pair_fail_iv)
    ImageView mWifiPairFailIv;
    @BindView(R.id.progress_text)
    TextView mProgressText;

    /**
     * Created lazily together with timerTask. Every stop path cancels and nulls both, so the next
     * start builds fresh instances.
     */
    private Timer timer = null;
    /**
     * Progress in wheel units from 0 to 360. updateProgressText turns it into a percentage, for
     * example 180 gives 50%.
     */
    private int progress = 0;
    /**
     * Set by onLinkTimeout. The retry button reads it to decide on a full restart of pairing.
     */
    private boolean timedOut = false;
    private boolean wifiConnected = false;
    /**
     * dialogShown keeps the receiver from opening the network-changed dialog more than once.
     * cancelled is set by onDisconnected and makes retry repeat only the MAC lookup.
     */
    private boolean dialogShown = false, cancelled = false;

    private SmartLinker smartLinker;
    private String wifiName;
    private String password;
    private WifiStateReceiver receiver;
    private WiFiDevicePresenterImpl presenter;
    private String macAddress;

    private TimerTask timerTask;

    /**
     * Built with no looper argument, so it runs on the thread that creates the activity and the
     * timer thread never touches views directly. The wheel gets the raw counter before the clamp
     * and the text gets the clamped value. At 166 ms per tick, 360 ticks take about 60 seconds.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mProgressWheel.setProgress(progress);
                if (progress >= 360) {
                    progress = 360;
                }
                updateProgressText(progress);
                progress++;
            }

        }
    };

    private Handler idleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Resets progress to 0 and shows the connecting layout. A known MAC skips broadcasting and
     * goes straight to the presenter lookup, with no timer started. Otherwise the timer starts and
     * the smart linker gets the password and SSID from the intent.
     */
    private void startPairing() {
        LogUtils.d("jsmith", "开始时mac" + macAddress);
        mProgressText.setTextColor(getThemeColor()); progress = 0;
        showConnectingState();
        mProgressWheel.setBarColor(getThemeColor());
        if (StringUtils.isNotBlank(macAddress)) {
            presenter.loadDeviceByMac(macAddress);
        } else {
            // Any exception from scheduling or starting the linker is only logged, and the screen
            // stays in its connecting layout.
            try {
                if (timer == null) {
                    timer = new Timer();
                }
                if (timerTask == null) {
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            msg.what = 1;
                            progressHandler.sendEmptyMessage(1);
                        }
                    };
                }

                // Zero delay, so the first tick is posted at once and then repeats every 166 ms.
                timer.schedule(timerTask, 0, 166);
                // The callback is registered before start, so a MAC reported right away still
                // reaches onDeviceMacReceived.
                smartLinker.setCallback(this);// 设置回调，用于接收设备返回的mac
                LogUtils.d("jsmith", "开始时间==" + System.currentTimeMillis());
                smartLinker.start(this.getApplicationContext(), this.password, this.wifiName);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d("jsmith", "Exception===" + e.getMessage());
            }
        }

    }

    //设备连接失败状态
    private void showFailedState() {
        // Hides the progress content and shows the hint, failure icon and retry button. Link
        // movement is turned on so links inside the hint text respond to taps.
        mResetConnectLy.setVisibility(View.GONE);
        mPairNetFailedHint.setVisibility(View.VISIBLE);
        enableLinkMovement();
        mWifiPairFailIv.setVisibility(View.VISIBLE);
        mProgressText.setVisibility(View.GONE);
        mPairNetAgain.setVisibility(View.VISIBLE);
    }

    //设备连接中状态
    private void showConnectingState() {
        mResetConnectLy.setVisibility(View.VISIBLE);
        mPairNetFailedHint.setVisibility(View.GONE);
        mWifiPairFailIv.setVisibility(View.GONE);
        mProgressText.setVisibility(View.VISIBLE);
        mPairNetAgain.setVisibility(View.GONE);
    }

    private void updateProgressText(int progress) {
        // Integer progress is cast to float before dividing. For example, 324 / 360 × 100 = 90
        // gives "90%", and 360 gives "100%".
        int percent = Math.round(((float) progress / 360) * 100);
        String progressStr = percent + "%";
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(progressStr);
        // The true flag makes both sizes density-independent pixels.
        AbsoluteSizeSpan bigSizeSpan = new AbsoluteSizeSpan(36, true);
        AbsoluteSizeSpan smallSizeSpan = new AbsoluteSizeSpan(18, true);

        // The digits get the large size and the final "%" character the small one. This split
        // depends on the string always ending in exactly one "%".
        ssBuilder.setSpan(bigSizeSpan, 0, progressStr.length() - 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssBuilder.setSpan(smallSizeSpan, progressStr.length() - 1,
                progressStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mProgressText.setText(ssBuilder);
    }

    /**
     * Called on every onResume, and a new receiver instance replaces the field each time.
     */
    private void registerWifiReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);

        receiver = new WifiStateReceiver();
        registerReceiver(receiver, filter);
    }

    private void enableLinkMovement() {
        // A highlight color of 0 is transparent, so a tapped link does not leave a colored
        // background behind.
        mCheckNow.setHighlightColor(0);
        mCheckNow.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
    }

    /**
     * dialogShown is set first so that later broadcasts skip this path. onLinkTimeout then stops
     * the timer and linker and shows the failed layout before the dialog opens.
     */
    private void showWifiChangedDialog() {
        dialogShown = true;
        onLinkTimeout();
        CustomTextDialog.Builder builder = new CustomTextDialog.Builder().setConfirmText(getResources().getString(R.string.sure)).setContext(getContext());
        builder.build().show();
    }

    /**
     * Depends on macAddress having been filled by onDeviceMacReceived or already being present.
     */
    private void reconnectDevice() {
        showConnectingState();
        presenter.loadDeviceByMac(macAddress);
    }

    /**
     * Clears the wheel and text and stops the timer, but leaves the smart linker untouched.
     * cancelled routes the next retry to the MAC lookup.
     */
    @Override
    public void onDisconnected() {
        cancelled = true;
        mProgressWheel.setProgress(0);
        mProgressText.setText("");

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        showFailedState();
    }

    @Override
    public void onConnected() {
        //停止进度指示器
        progress = 360;
        Intent mainIntent = MainActivity.createClearFragmentIntent(this, 0);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        finish();
    }

    @Override
    public void showDevice(TorraVelDeviceModel deviceModel) {
        // Forces the wheel and text to 100% and stops the timer before handing the device model to
        // the weight registration screen.
        mProgressWheel.setProgress(360);
        updateProgressText(360);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        startActivity(RegisterWeightActivity.newIntent(getContext(), deviceModel));
        finish();


    }

    @Override
    public void onLinkStarted() {

    }

    @Override
    public void onDeviceMacReceived(SmartLinkResult result) {
        LogUtils.d("jsmith", "mWifiMac==" + result.getMac());
        LogUtils.d("jsmith", "获取Mac==" + System.currentTimeMillis());
        // The MAC arrives as 12 characters without separators and is split into six pairs joined
        // by colons, so "AABBCCDDEEFF" becomes "AA:BB:CC:DD:EE:FF". A shorter string makes
        // substring throw StringIndexOutOfBoundsException.
        String mWifiMac = result.getMac();

        StringBuffer mStringBuffersss = new StringBuffer();
        String s = mWifiMac;
        mStringBuffersss.append(s.substring(0, 2)).append(":")
                .append(s.substring(2, 4)).append(":").append(s.substring(4, 6))
                .append(":").append(s.substring(6, 8)).append(":")
                .append(s.substring(8, 10)).append(":")
                .append(s.substring(10, 12));

        macAddress = mStringBuffersss.toString();

        // Jumps the counter to 324, which is 90%. The timer then keeps advancing it from there
        // while the presenter looks the device up.
        progress = 324;
        presenter.loadDeviceByMac(macAddress);

    }

    @Override
    public void onLinkTimeout() {
        // The linker is stopped and its callback cleared only while it is still running. This
        // method also runs from showWifiChangedDialog, not just from the linker.
        timedOut = true;
        mProgressWheel.setProgress(0);
        mProgressText.setText("");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        //回调方式，停止
        if (smartLinker.isRunning()) {
            smartLinker.stop();
            smartLinker.setCallback(null);
        }

        showFailedState();
        LogUtils.d("jsmith", "连接超时==" + System.currentTimeMillis());

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pair_net_wifi_activity;
    }

    @Override
    protected void initView() {
        // The order matters: the extras must be read, and the presenter and linker must exist,
        // before startPairing uses them.
        readIntentExtras();
        //初始化presenter
        presenter = new WiFiDevicePresenterImpl();
        presenter.attachView(this);
        smartLinker = SmartLinker.getInstance();
        startPairing();
    }

    @Override
    protected void initThemeColor() {
        getTitleBar().applyThemeColor(getThemeColor());
        getTitleBar().setTitleText(getResources().getString(R.string.connect));
        getTitleBar().getBottomLineView().setVisibility(View.VISIBLE);
        // The retry button background is a rounded rectangle filled and outlined in the theme
        // color, with 80 passed as its size.
        mPairNetAgain.setBackground(ShapeDrawables.createFilledOutlinedRoundRect(getThemeColor(), 80));
        mCheckNow.setTextColor(getThemeColor());
    }

    /**
     * Inner class, so it reads and updates the activity's fields directly.
     */
    public class WifiStateReceiver extends BroadcastReceiver {

        private List<ScanResult> scanResults;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            L.d("actioin:" + action);
            L.d("==>" + dumpBundle(bundle));
            // 判断wifi的开关状态
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
                L.d("WIFI状态", "wifiState:" + wifiState);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        L.d("WIFI状态", "wifiState:" + "WIFI_STATE_DISABLED");
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        L.d("WIFI状态", "wifiState:" + "WIFI_STATE_DISABLING");
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        L.d("WIFI状态", "wifiState:" + "WIFI_STATE_ENABLING");
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        L.d("WIFI状态", "wifiState:" + "WIFI_STATE_ENABLED");
                        break;
                    case WifiManager.WIFI_STATE_UNKNOWN:
                        L.d("WIFI状态", "wifiState:" + "WIFI_STATE_UNKNOWN");
                        break;
                    default:
                        break;
                }
            }

            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                Parcelable parcelableExtra = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                WifiInfo wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                String bssid = intent.getStringExtra(WifiManager.EXTRA_BSSID);
                if (null != parcelableExtra) {
                    //获取联网状态的NetWorkInfo对象
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    //获取的State对象则代表着连接成功与否等状态
                    NetworkInfo.State state = networkInfo.getState();

                    // Losing the network at any point during pairing aborts it through
                    // showWifiChangedDialog, unless the dialog has already been shown.
                    if (state == NetworkInfo.State.DISCONNECTED) {
                        if (!dialogShown) {
                            //wifi连接断开
                            showWifiChangedDialog();
                        }

                    } else if (state == NetworkInfo.State.CONNECTED) {
                        // The SSID comes wrapped in double quotes, which are stripped before
                        // comparing it with the intent's wifiName. A missing WifiInfo skips the
                        // comparison.
                        String ssid = wifiInfo != null ? wifiInfo.getSSID().toString().replaceAll("\"", "") : null;
                        if (ssid != null && !ssid.equals(wifiName)) {
                            LogUtils.d("jsmith", "wifi状态已改变");
                            if (!dialogShown) {
                                // wifi连接已改变
                                showWifiChangedDialog();
                            }
                        }
                    }
                }
            }
        }

        /**
         * EXTRA_WIFI_STATE is read with getInt, and every other key with the generic get.
         */
        private String dumpBundle(Bundle bundle) {
            StringBuilder data = new StringBuilder();
            for (String key : bundle.keySet()) {
                if (key.equals(WifiManager.EXTRA_WIFI_STATE)) {
                    data.append("\nkey:" + key + ", value:" + bundle.getInt(key));
                } else {
                    data.append("\nkey:" + key + ", value:" + bundle.get(key));
                }
            }
            return data.toString();
        }
    }


    @OnClick({R.id.pair_net_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pair_net_again:
                // After a timeout, the whole pairing starts again from 0. After a disconnect, the
                // timer is rebuilt, progress resumes at 324 (90%) and only the MAC lookup is
                // repeated. With neither flag set, a click does nothing.
                if (this.timedOut) {
                    startPairing();
                    timedOut = false;
                } else if (cancelled) {
                    if (timer == null) {
                        timer = new Timer();
                    }
                    if (timerTask == null) {
                        timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                Message msg = new Message();
                                msg.what = 1;
                                progressHandler.sendEmptyMessage(1);
                            }
                        };
                    }
                    progress = 324;
                    timer.schedule(timerTask, 0, 166);
                    cancelled = false;
                    reconnectDevice();

                }
                break;

        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Either value stays null if the launching intent did not carry it.
        if (intent != null) {
            wifiName = intent.getStringExtra("wifiName");
            password = intent.getStringExtra("password");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //回调方式，停止
        if (smartLinker.isRunning()) {
            smartLinker.stop();
        }
        smartLinker.setCallback(null);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        // Clearing the MAC means the next instance cannot skip broadcasting because of a stale
        // value.
        if (StringUtils.isNotBlank(macAddress)) {
            macAddress = null;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so broadcasts arrive only while the screen is
        // in the foreground.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerWifiReceiver();
    }


}
