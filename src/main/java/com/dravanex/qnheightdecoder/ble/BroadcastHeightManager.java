/*
 * Listens to local broadcasts from the scanner, keeps only advertisements whose MAC matches the
 * user's, and feeds their scan records to a decoder. The decoder's results and errors go out
 * through a HeightBroadcastSender. startScan registers the receiver and starts scanning; stopScan
 * undoes both, cancels the timeout and reports connection state 0. A five-second timeout ends the
 * session when the device goes quiet: it is armed when scanning starts and rearmed on each
 * matching packet. The scanActive flag decides whether decoded results are forwarded.
 */
package com.dravanex.qnheightdecoder.ble;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.blemanage.profile.BleCheckCodes;
import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.qnble.utils.QNLogger;
import com.dravanex.qnheightdecoder.decode.HeightBroadCastDecoderImpl;
import com.dravanex.qnheightdecoder.decode.HeightDecoder;
import com.dravanex.qnheightdecoder.decode.HeightDecoderCallback;
import com.dravanex.qnheightdecoder.decode.HeightBroadcastSender;
import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightUser;

public class BroadcastHeightManager implements HeightDecoderCallback {

    private static final String TAG = "enerOener00o0";

    private static BroadcastHeightManager instance;

    /**
     * Passed to the scanner and compared with the scan-id extra, so start and stop broadcasts of
     * other scan sessions are ignored.
     */
    private static final String SCAN_ID = "HEIGHT_BROADCAST_SCAN_ID";

    private Context context;

    private String deviceId;
    private Handler handler;
    private HeightUser user;
    /**
     * Set by onScanState(1) on each matching packet and cleared by stopScan or onScanState(0);
     * onResult drops results while it is false.
     */
    private boolean scanActive;
    private HeightDecoder decoder;
    private HeightBroadcastSender callback;

    /**
     * Ends the session when no matching packet re-arms it within five seconds.
     */
    private Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            stopScan();
        }
    };

    /**
     * Stays registered from startScan until stopScan unregisters it, so broadcasts reach it only
     * during a session.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            byte[] data;
            switch (action) {
                case "action_device_appear":
                    ScanResult result = intent.getParcelableExtra("extra_device_appear");
                    if (result == null) {
                        return;
                    }
                    // 广播秤中当前设备的信息异常
                    if (user == null || TextUtils.isEmpty(user.getMac())) {
                        QNLogger.log(TAG, "广播秤中的当前设备信息异常");
                        // Sends check code 1212 and ends the session, because no advertisement can
                        // be matched without a MAC.
                        BleCheckCodes.sendBroadcast(context, 1212);
                        stopScan();
                        return;
                    }
                    // 只处理当前设备发出的广播
                    if (!result.getMac().equals(user.getMac())) {
                        return;
                    }

                    data = result.getScanRecord().getBytes();
                    // 数据验证
                    if (data != null && data.length > 0) {
                        // Marks the session active before decoding, so the decoder's onResult call
                        // made during this packet is not dropped; connection state 1 is re-sent on
                        // every packet.
                        markScanActive();
                        // Removing first leaves one pending timeout, so the session ends five
                        // seconds after the last matching packet; packets at 0 s and 3 s stop it
                        // at 8 s.
                        handler.removeCallbacks(scanTimeout);
                        handler.postDelayed(scanTimeout, 5 * 1000);
                        // 解析广播数据
                        if (decoder != null) {
                            // The broadcast decoder reads only the byte array, so no UUID is
                            // passed.
                            decoder.onDataReceived(null, data);
                        }
                    }
                    break;
                case "action_start_scan":
                    String scanId = intent.getStringExtra("extra_scan_id");
                    if (scanId == null || !scanId.equals(SCAN_ID)) {
                        return;
                    }
                    // Arms the timeout when scanning starts, so a scan that never sees the device
                    // stops after five seconds.
                    handler.postDelayed(scanTimeout, 5 * 1000);
                    break;
                case "action_stop_scan":
                    String id = intent.getStringExtra("extra_scan_id");
                    if (id != null && id.equals(SCAN_ID)) {
                        // A stop for this scan while already inactive is ignored; otherwise
                        // onScanState(0) ends the session.
                        if (!scanActive) {
                            return;
                        }
                        markScanInactive();
                    }
                    break;
                case "action_scan_fail":
                    int errorCode = intent.getIntExtra("extra_scan_fail_type", 0);
                    // Zero is the default when the extra is absent and is treated as no failure.
                    if (errorCode == 0) {
                        return;
                    }
                    onScanFailed("扫描广播秤失败", errorCode);
                    break;
            }
        }
    };

    private BroadcastHeightManager() {}

    private BroadcastHeightManager(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Reports the error before stopping; stopScan leaves the sender in place, so it is still
     * reachable afterwards.
     */
    private void onScanFailed(String msg, int errorCoed) {
        HeightBroadcastSender cb = callback;
        if (cb != null) {
            cb.sendError(msg, errorCoed);
        }
        stopScan();
    }

    private void stopScanner() {
        com.dravanex.qnble.scanner.ScanManager.stopScan(context, SCAN_ID);
    }

    /**
     * Cancels the timeout and unregisters the receiver, so no later broadcast or timeout reaches
     * this instance until startScan registers again; exceptions from unregistering are only
     * printed.
     */
    private void stopScan() {
        scanActive = false;
        stopScanner();
        handler.removeCallbacks(scanTimeout);
        HeightBroadcastSender cb = callback;
        if (cb != null) {
            cb.sendConnectionState(0);
        }
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        QNLogger.log(TAG, "广播身高测量仪结束");
    }

    /**
     * Lazy singleton; the context from the first call is kept and contexts passed later are
     * ignored.
     */
    public static BroadcastHeightManager getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastHeightManager(context);
        }
        return instance;
    }

    /**
     * Must run before any packet is handled: it sets the user and deviceId the receiver matches
     * against and creates the decoder it feeds. The sender and decoder are created once and later
     * only given the new address or user, so decoder state carries across sessions.
     */
    private void startScan(HeightUser user, boolean once) {
        this.user = user;
        this.deviceId = user.getMac();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_start_scan");
        intentFilter.addAction("action_stop_scan");
        intentFilter.addAction("action_scan_fail");
        intentFilter.addAction("action_device_appear");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
        com.dravanex.qnble.scanner.ScanManager.startScan(context, SCAN_ID, once);
        if (callback == null) {
            this.callback = new HeightBroadcastSender(this.deviceId, context);
        } else {
            callback.setDeviceAddress(this.deviceId);
        }
        if (decoder == null) {
            decoder = new HeightBroadCastDecoderImpl(context, user, this);
        } else {
            decoder.setUser(user);
        }
    }

    private void markScanInactive() {
        onScanState(0);
    }

    private void markScanActive() {
        onScanState(1);
    }

    @Override
    public void onStart(HeightUser user) {
        startScan(user, false);
    }

    @Override
    public void release() {
        stopScan();
    }

    @Override
    public void onResult(HeightMeasureResult result) {
        HeightBroadcastSender cb = callback;
        // Results that arrive while the session is inactive are dropped.
        if (cb == null || !scanActive) {
            return;
        }
        cb.sendMeasureHeight(result);
    }

    @Override
    public void onError(String error) {
        HeightBroadcastSender cb = callback;
        if (cb != null) {
            cb.sendMeasureFail(error);
        }
    }

    @Override
    public void onScanState(int state) {
        // Any state other than 1 ends the session through stopScan, which itself reports state 0
        // before this method reports the given state.
        if (state == 1) {
            scanActive = true;
        } else {
            scanActive = false;
            handler.removeCallbacks(scanTimeout);
            stopScan();
        }

        HeightBroadcastSender cb = callback;
        if (cb != null) {
            cb.sendConnectionState(state);
        }
    }

    /**
     * Forwards isForever unchanged as startScan's once argument, which reaches
     * ScanManager.startScan; onStart passes false instead.
     */
    public void start(HeightUser user, boolean isForever) {
        startScan(user, isForever);
    }
}
