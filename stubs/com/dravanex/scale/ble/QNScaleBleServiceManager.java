// Stand-in for the scale SDK's BLE scale service (which can't be had here): connects the bound scale by MAC, feeds its
// notifications to the SDK's decoder for its protocol (QNDecoderImpl, ScaleDecoderImpl, MetalScaleDecoderImpl), writes the decoder's commands back and reports the readings through
// ScaleMeasureManager.
package com.dravanex.scale.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.blemanage.profile.BleManager;
import com.dravanex.qnble.blemanage.profile.BleProfileServiceManager;
import com.dravanex.scale.config.ScaleSettings;
import com.dravanex.scale.decoder.ble.BleDecoder;
import com.dravanex.scale.decoder.ble.DecoderListener;
import com.dravanex.scale.decoder.ble.MetalScaleDecoderImpl;
import com.dravanex.scale.decoder.ble.QNDecoderCallback;
import com.dravanex.scale.decoder.ble.ScaleDecoderImpl;
import com.dravanex.scale.decoder.ble.QNDecoderImpl;
import com.dravanex.scale.measure.ScaleMeasureManager;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;
import java.util.UUID;

import o00O0Ooo.ScaleBroadcastAction;

public class QNScaleBleServiceManager extends BleProfileServiceManager implements QNScaleBleManager.Listener, QNDecoderCallback, DecoderListener {

    private static QNScaleBleServiceManager instance;

    private QNScaleBleManager bleManager;
    private QNDecoderImpl decoder;
    private BleDecoder oldDecoder;
    private ScaleMeasureManager measureManager;
    private BleScale bleScale;
    private BleUser bleUser;

    private QNScaleBleServiceManager(Context context) {
        super(context);
    }

    /** A released manager cannot connect again, so a new one is made after each session. */
    public static QNScaleBleServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new QNScaleBleServiceManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Connects the scale unless a connection to it is already under way. */
    public void startMeasure(BleScale bleScale, BleUser bleUser) {
        if (deviceAddress != null) return;
        this.bleScale = bleScale;
        this.bleUser = bleUser;
        measureManager = new ScaleMeasureManager(bleScale.getMac(), context);
        connect(bleScale.getMac());
    }

    @Override
    protected BleManager initializeManager() {
        if (bleManager == null) bleManager = new QNScaleBleManager(context);
        return bleManager;
    }

    @Override
    public void onDeviceReady() {
        super.onDeviceReady();
        measuring = true;
        if (bleScale.getBleType() == BleScale.TYPE_OLD) {
            oldDecoder = new ScaleDecoderImpl(bleScale, bleUser, this);
        } else if (bleScale.getBleType() == BleScale.TYPE_METAL) {
            oldDecoder = new MetalScaleDecoderImpl(bleScale, bleUser, this);
        } else {
            decoder = new QNDecoderImpl(bleScale, bleUser, this);
        }
    }

    @Override
    public void onCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (decoder != null) decoder.onReceiveData(characteristic.getUuid(), characteristic.getValue());
        if (oldDecoder != null) oldDecoder.onCharacteristicChanged(characteristic.getUuid(), characteristic.getValue());
    }

    @Override
    public void onDestroy() {
        decoder = null;
        oldDecoder = null;
        measuring = false;
        if (bleManager != null) bleManager.disconnect();
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onDeviceDisconnected() {
        decoder = null;
        oldDecoder = null;
        measuring = false;
        super.onDeviceDisconnected();
        instance = null;
    }

    // ---- what the decoder writes ----

    @Override
    public void writeData(UUID uuid, byte[] data) {
        bleManager.write(data);
    }

    @Override
    public void writeSyncData(UUID uuid, byte[] data) {
        bleManager.write(data);
    }

    @Override
    public void writeConfigData(UUID uuid, byte[] data) {
        bleManager.write(data);
    }

    @Override
    public void readBattery(UUID uuid) {
        bleManager.readBattery();
    }

    // ---- what the decoder reports ----

    @Override
    public void onMeasureStateChange(int newState) {
        if (measureManager != null) measureManager.setMeasureState(newState);
    }

    @Override
    public void onBatteryLevel(int level) {
        if (level >= 0) onBatteryLevelChanged(level);
    }

    @Override
    public void onReadSn(String sn) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent(ScaleBroadcastAction.BROADCAST_GET_SN).putExtra(ScaleBroadcastAction.EXTRA_GET_SN, sn));
    }

    @Override
    public void onScaleStatus(int status) {
    }

    @Override
    public void onScaleInfo(String mac, String modelId) {
    }

    @Override
    public void onHeartRateSupport(boolean support) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ScaleBroadcastAction.BROADCAST_GET_IS_SUPPORT_DATA)
                .putExtra(ScaleBroadcastAction.IS_SUPPORT_HEART_DATA, support));
    }

    @Override
    public void onVersions(int bleVersion, int firmwareVersion) {
    }

    @Override
    public boolean waitsForTimeRequest() {
        return false;
    }

    @Override
    public void onTimeSyncFinished() {
    }

    @Override
    public void onSettingsResult(ScaleSettings settings) {
    }

    @Override
    public void onModelReceived() {
    }

    @Override
    public void onRealTimeWeight(double weight, double leftWeight) {
        measureManager.onRealTimeWeight(weight, leftWeight);
    }

    @Override
    public void onStableWeight(double weight) {
        measureManager.onStableWeight(weight);
    }

    @Override
    public void onMeasureFinished(ScaleMeasuredBean bean) {
        measureManager.onMeasureResult(bean);
    }

    @Override
    public void onMeasureWithBmi(ScaleMeasuredBean bean) {
        measureManager.onMeasureResult(bean);
    }

    /** Heart-rate scales send the heart rate in a further frame, which finishes the measurement. */
    @Override
    public void onMeasureWaitHeartRate(UUID uuid, ScaleMeasuredBean bean) {
    }

    @Override
    public void onStoredData(List<ScaleMeasuredBean> list) {
        measureManager.onHistoryResults(list);
    }

    // ---- what the older scales' decoders report ----

    @Override
    public void onGetUnsteadyWeight(double weight, double leftWeight) {
        measureManager.onRealTimeWeight(weight, leftWeight);
    }

    @Override
    public void onGetSteadyWeight(double weight) {
        measureManager.onStableWeight(weight);
    }

    @Override
    public void onGetScaleData(ScaleMeasuredBean bean) {
        measureManager.onMeasureResult(bean);
    }
}
