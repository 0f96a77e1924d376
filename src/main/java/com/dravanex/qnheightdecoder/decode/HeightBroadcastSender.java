/*
 * Packages measurement events from a height meter as in-process broadcasts through
 * LocalBroadcastManager, so receivers in the same app can react to them. Each method builds an
 * Intent with a fixed action string, attaches its payload under a fixed extra key and sends it
 * with the stored context. Receivers must register for these exact action strings. The stored
 * device address is the only shared state, and it is attached only to connection-state broadcasts.
 */
package com.dravanex.qnheightdecoder.decode;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.QNLogger;
import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightWifiInfo;

/**
 * 身高仪广播发送器
 */
public class HeightBroadcastSender {
    private static final String TAG = "MeasurePresenter";
    /**
     * Used only to look up the LocalBroadcastManager instance on each send.
     */
    protected Context context;
    /**
     * Read only by sendConnectionState, so a later setDeviceAddress call changes only the
     * connection-state broadcasts sent after it.
     */
    protected String deviceAddress;

    public HeightBroadcastSender(String deviceAddress, Context context) {
        this.deviceAddress = deviceAddress;
        this.context = context;
    }

    public void sendWifiInfo(HeightWifiInfo heightWifiInfo) {
        QNLogger.log(TAG, "getWifiInfo:" + heightWifiInfo);
        Intent intent = new Intent("com.dravanex.qnheightdecoder.action_get_height_wifi_info");
        // HeightWifiInfo is Parcelable, so a receiver reads it back under this same extra key with
        // getParcelableExtra.
        intent.putExtra("com.dravanex.qnheightdecoder.extra_get_height_wifi_info", heightWifiInfo);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void sendMeasureFail(String errorMessage) {
        QNLogger.log(TAG, "measureHeightFail:" + errorMessage);
        Intent intent = new Intent("com.dravanex.qnheightdecoder.action_get_measure_fail");
        intent.putExtra("com.dravanex.qnheightdecoder.extra_measure_fail_message", errorMessage);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void sendMeasureHeight(HeightMeasureResult height) {
        // The height must be non-null, because getHeight is called before anything is sent; a null
        // argument throws NullPointerException and nothing is broadcast.
        QNLogger.log(TAG, "onGetMeasureHeight:" + height.getHeight());
        Intent intent = new Intent("com.dravanex.qnheightdecoder.action_get_measure_height");
        intent.putExtra("com.dravanex.qnheightdecoder.extra_measure_height", height);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * This is the only method here that does not log. It uses the com.dravanex.ble action and extra
     * names rather than the decoder ones, so only receivers registered for that action see it.
     */
    public void sendError(String errorMessage, int errorCode) {
        final Intent intent = new Intent("com.dravanex.ble.BROADCAST_ERROR");
        intent.putExtra("com.dravanex.ble.EXTRA_ERROR_MESSAGE", errorMessage);
        intent.putExtra("com.dravanex.ble.EXTRA_ERROR_CODE", errorCode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void sendConnectionState(int newState) {
        QNLogger.log(TAG, "onMeasureStateChange--newState:" + newState);
        // Uses the same ble action namespace as sendError, and also adds the current device
        // address, which may be null if none was ever set.
        Intent intent = new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", newState);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void sendWriteTime() {
        // The broadcast has no extras; receiving the action is the whole signal.
        Intent intent = new Intent("com.dravanex.qnheightdecoder.action_write_time");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }
}
