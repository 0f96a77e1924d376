// Stand-in for the scale SDK's WSP result reporter (which can't be had here): passes the WSP scale's weighing and its
// user-slot answers to the app as the SDK's local broadcasts (o00O0Ooo.ScaleBroadcastAction).
package com.dravanex.scale.wsp.decoder;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.blemanage.profile.BleProfileService;
import com.dravanex.scale.measure.ScaleMeasureManager;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.WSPWiFIInfo;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

import java.util.List;

import o00O0Ooo.ScaleBroadcastAction;

public class WspMeasureHandler {
    private final Context context;
    private final ScaleMeasureManager measure;
    private String mac;

    public WspMeasureHandler(BluetoothDevice device, Context context) {
        this.context = context;
        this.mac = device.getAddress();
        this.measure = new ScaleMeasureManager(mac, context);
    }

    public void updateDevice(BluetoothDevice device) {
        mac = device.getAddress();
        measure.setDeviceAddress(mac);
    }

    private void send(Intent intent) {
        intent.putExtra(BleProfileService.EXTRA_DEVICE_ADDRESS, mac);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void setMeasureState(int state) {
        measure.setMeasureState(state);
    }

    public void onWeightData(double weight, boolean isStabilized, boolean isEnglish, int impedance, double impedanceLF) {
        measure.onRealTimeWeight(weight, 0);
    }

    public void onStableWeight(double weight) {
        measure.onStableWeight(weight);
    }

    public void onMeasureData(ScaleMeasuredBean bean, int scaleType, boolean history) {
        measure.onMeasureResult(bean);
    }

    public void onHistoryData(List<ScaleMeasuredBean> list, int scaleType) {
        measure.onHistoryResults(list);
    }

    public void onUserRegisterResult(UserRegisterResult result) {
        send(new Intent(ScaleBroadcastAction.BROADCAST_GET_USER_REGISTER_DATA).putExtra(ScaleBroadcastAction.EXTRA_USER_REGISTER_DATA, result));
    }

    public void onUserVisitResult(UserVisitResult result) {
        send(new Intent(ScaleBroadcastAction.BROADCAST_GET_USER_VISIT_DATA).putExtra(ScaleBroadcastAction.EXTRA_USER_VISIT_DATA, result));
    }

    /** The visited user's slot and whether the visit went through. */
    public void notifyVisitResult(String userId, int userIndex, boolean success) {
        send(new Intent(ScaleBroadcastAction.BROADCAST_ON_SYNC_USER_INFO_COMPLETE)
                .putExtra(ScaleBroadcastAction.EXTRA_ON_SYNC_USER_ID, userId)
                .putExtra(ScaleBroadcastAction.EXTRA_ON_SYNC_USER_INDEX, userIndex)
                .putExtra(ScaleBroadcastAction.EXTRA_ON_SYNC_USER_RESULT, success));
    }

    public void onUserDeleteResult(UserDeleteResult result) {
        send(new Intent(ScaleBroadcastAction.BROADCAST_GET_USER_DELETE_DATA).putExtra(ScaleBroadcastAction.EXTRA_USER_DELETE_DATA, result));
    }

    public void onUserDefinedDeleteResult(UserDefinedDeleteResult result) {
        send(new Intent(ScaleBroadcastAction.BROADCAST_GET_USER_DEFINED_DELETE_DATA).putExtra(ScaleBroadcastAction.EXTRA_USER_DEFINED_DELETE_DATA, result));
    }

    public void onWifiInfoReceived(WSPWiFIInfo info) {
        send(new Intent(ScaleBroadcastAction.BROADCAST_WSP_WIFI_INFO).putExtra(ScaleBroadcastAction.EXTRA_WSP_WIFI_INFO, info.getSsid()));
    }

    public void onWifiConnectResult(boolean success) {
        send(new Intent(ScaleBroadcastAction.WIFI_CONNECT_STATUS).putExtra(ScaleBroadcastAction.EXTRA_WIFI_CONNECT_STATUS, success));
    }

    public void onConfigFail() {
        onWifiConnectResult(false);
    }

    public void onNetworkReady() {
    }

    public void onSyncDeviceInfo() {
    }

    public void onResetComplete() {
    }

    public void onDeviceReset() {
    }

    public void onLocationReceived(double latitude, double longitude) {
    }

    public void onModeChanged(boolean success) {
    }

    public void onPowerResult(int power) {
    }

    public void onUserIdReceived(String userId) {
    }

    // ---- as an old-protocol WSP scale's service manager reports ----
    private boolean toggle;
    private boolean heartRateOn;
    private boolean wifiScanCompleted;
    private boolean hasSettings;
    private boolean visitFlag;
    private int lastAck;

    /** A live weight of the user whose slot is visited. */
    public void updateWeight(double weight) {
        measure.onRealTimeWeight(weight, 0);
    }

    /** The visited user's data went to the scale: the visit is complete. */
    public void syncUserInfo(String name, int userIndex, boolean heartRateOn) {
        this.heartRateOn = heartRateOn;
        notifyVisitResult(null, userIndex, true);
    }

    public void beginMeasure() {
        measure.setMeasureState(1);
    }

    public void finishMeasure() {
        measure.setMeasureState(0);
    }

    public void endWeight() {
        measure.setMeasureState(0);
    }

    public void resetMeasure() {
        measure.setMeasureState(0);
    }

    /** The scale's answer to a command about a measurement (kept). */
    public void ackReceived(int ackCode) {
        lastAck = ackCode;
    }

    /** A write-back of results ended (ok or not). */
    public void finishWrite(String scene, boolean success) {
        lastAck = success ? 0 : -1;
    }

    public void setToggle(boolean state) {
        toggle = state;
    }

    public void setHeartRateState(boolean heartRateOn) {
        this.heartRateOn = heartRateOn;
    }

    public void setWifiName(String wifiName) {
        send(new Intent(ScaleBroadcastAction.BROADCAST_WSP_WIFI_INFO).putExtra(ScaleBroadcastAction.EXTRA_WSP_WIFI_INFO, wifiName));
    }

    public void setWifiState(boolean wifiReady) {
        onWifiConnectResult(wifiReady);
    }

    public void setWifiEnabled(boolean enabled) {
        onWifiConnectResult(enabled);
    }

    public void setWifiScanState(boolean completed) {
        wifiScanCompleted = completed;
    }

    public void transferComplete() {
        measure.setMeasureState(0);
    }

    /** Whether the scale takes settings and visits (kept for the feature read that follows). */
    public void setScaleSettings(boolean hasSettings, boolean visitFlag) {
        this.hasSettings = hasSettings;
        this.visitFlag = visitFlag;
    }

    public void startFeatureRead() {
    }
}
