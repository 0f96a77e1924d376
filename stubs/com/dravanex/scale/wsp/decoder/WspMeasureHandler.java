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
}
