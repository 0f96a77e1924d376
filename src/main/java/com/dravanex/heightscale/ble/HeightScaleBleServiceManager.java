/*
 * Runs one height-scale session as a process-wide singleton. startMeasure stores the user and
 * scale, sets the device type on the BLE manager and connects. When the device is ready,
 * onDeviceReady creates the matching decoder and registers it in HeightScaleConfig. Each incoming
 * characteristic value goes to that decoder, which calls back here with outgoing bytes, state
 * changes and results. Weight progress, results and history go to ScaleMeasureManager, while
 * height, real-time height, battery, stable weight, heart-data support and height failure go out
 * as local broadcasts. onDestroy tears everything down and clears the singleton.
 */
package com.dravanex.heightscale.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.annotation.RequiresApi;

import com.dravanex.heightscale.config.HeightScaleConfig;
import com.dravanex.heightscale.decoder.Cp30aHeightScaleDecoder;
import com.dravanex.heightscale.decoder.DecoderWriteCallback;
import com.dravanex.heightscale.decoder.HeightDecoderCallback;
import com.dravanex.heightscale.decoder.HeightScaleDecoder;
import com.dravanex.heightscale.decoder.HeightScaleDecoderImpl;
import com.dravanex.heightscale.model.ScaleHeightBean;
import com.dravanex.qnble.blemanage.profile.BleManager;
import com.dravanex.qnble.blemanage.profile.BleProfileServiceManager;
import com.dravanex.qnble.utils.QNLogger;
import com.dravanex.scale.decoder.ScaleDecoderCallback;
import com.dravanex.scale.measure.ScaleMeasureManager;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;
import java.util.UUID;

/**
 * Service manager of the height scale: connects the device, decodes its data and broadcasts the results.
 */
public class HeightScaleBleServiceManager extends BleProfileServiceManager
        implements HeightScaleBleManager.Listener, HeightDecoderCallback, ScaleDecoderCallback, DecoderWriteCallback {
    private static final String TAG = "HeightScaleBleServiceManager";

    /**
     * Created lazily and reused by initializeManager.
     */
    private HeightScaleBleManager bleManager;
    /**
     * Non-null only from onDeviceReady until onDestroy; values arriving outside that window are
     * dropped.
     */
    private HeightScaleDecoder decoder; // 数据解析器接口
    private ScaleMeasureManager measureManager; // 测量管理器
    private BleUser bleUser; // 当前的用户信息
    private BleScale bleScale; // 当前的设备信息

    /**
     * Cleared at the end of onDestroy, so the next getInstance builds a new object with fresh
     * fields.
     */
    private static HeightScaleBleServiceManager instance;

    private HeightScaleBleServiceManager(Context context) {
        super(context);
    }

    /**
     * Get singleton instance manager.
     *
     * @param context the context
     * @return the instance manager
     */
    protected static HeightScaleBleServiceManager getInstance(Context context) {
        // The context is used only on first creation; later calls ignore their argument.
        if (instance == null) {
            instance = new HeightScaleBleServiceManager(context);
        }
        return instance;
    }

    /**
     * 测量开始
     */
    public void startMeasure(Context context, BleScale bleScale, BleUser bleUser) {
        // A missing user or scale ends the session instead of starting one. Without a BLE manager
        // the whole service is torn down; otherwise only the link is dropped.
        if (bleUser == null || bleScale == null) {
            if (bleManager == null) {
                QNLogger.log(TAG, "mBleManager为空断开连接");
                onDestroy();
            } else {
                bleManager.disconnect();
            }
            QNLogger.log(TAG, "bleUser=" + bleUser + ",bleScale=" + bleScale);
            return;
        }

        this.bleUser = bleUser;
        this.bleScale = bleScale;

        this.deviceAddress = bleScale.getMac();
        // Must come before connect, because the GATT callback reads this flag during discovery.
        bleManager.setCp30a(this.bleScale.isCp30a());

        // init measure manager
        if (measureManager == null) {
            // An existing measure manager is retargeted to the new address rather than recreated.
            measureManager = new ScaleMeasureManager(deviceAddress, this.context);
        } else {
            measureManager.setDeviceAddress(deviceAddress);
        }
        super.connect(deviceAddress);
    }


    @Override
    public void onMeasureProgress(double weight, double percent) {
        // measureManager is null after onDestroy, so late decoder callbacks are ignored.
        if (measureManager != null) {
            measureManager.onMeasureProgress(weight, percent);
        }
    }

    @Override
    public void onGattReady(UUID uuid) {
    }

    @Override
    public void onSupportHeartData(boolean isSupport) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_IS_SUPPORT_DATA");
        intent.putExtra("com.dravanex.scale.constant.IS_SUPPORT_HEART_DATA", isSupport);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onCharacteristic(BluetoothGattCharacteristic ch) {
        // Copying to a local means a decoder nulled by onDestroy between the check and the call
        // cannot cause a null dereference.
        HeightScaleDecoder currentDecoder = decoder;
        if (currentDecoder == null)
            return;
        QNLogger.log(TAG, "收到 " + ixnoRia.StringUtils.bytesToHex(ch.getValue()));
        // The decoder receives the characteristic UUID along with the raw bytes.
        currentDecoder.decode(ch.getUuid(), ch.getValue());
    }

    /**
     * 将解析器要发送的数据写给BLE设备
     */
    @Override
    public void writeData(UUID uuid, byte[] bytes) {
        // The UUID is not used; the BLE manager always writes to its single write characteristic
        // and queues data while a write is pending.
        if (bleManager != null) {
            bleManager.write(bytes);
        }
    }

    @Override
    public void onMeasureStateChange(int newState) {
        QNLogger.debug(TAG, "onMeasureStateChange--newState:" + newState);
        // State changes are ignored unless the inherited measuring flag is set.
        if (!measuring) {
            return;
        }

        if (measureManager != null) {
            measureManager.setMeasureState(newState);
        }
    }

    /**
     * 设备断开连接
     */
    @Override
    public void disconnect() {
        // A full teardown, which also clears the singleton.
        onDestroy();
    }

    @Override
    public void onDestroy() {
        // Nulled first, so values arriving during teardown are dropped by onCharacteristic.
        decoder = null;
        // The global decoder registration is cleared only when a scale had been set.
        if (bleScale != null) HeightScaleConfig.getInstance().setDecoder(null);

        // 是在连接或测量状态
        if (bleManager != null && measuring) {
            // The link is dropped only while measuring.
            bleManager.disconnect();
        }

        measuring = false;
        if (measureManager != null) {
            // The state is reset before the measure manager reference is released below.
            measureManager.setMeasureState(0);
        }

        deviceAddress = null;
        measureManager = null;
        QNLogger.log(TAG, "身高一体机连接服务onDestroy");
        super.onDestroy();
        // Cleared after the base teardown; the current bleManager is discarded along with this
        // object.
        instance = null;
    }

    @Override
    public void onMeasureHeightFail() {
        Intent intent = new Intent("com.dravanex.heightscale.ACTION_MEASURE_HEIGHT_FAIL");
        // Failure broadcasts carry the device address so receivers can tell which scale reported
        // it.
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 称端的最后读取的历史称重数据
     *
     * @param realList the result list
     */
    @Override
    public void onHistoryResults(List<ScaleMeasuredBean> realList) {
        if (null != measureManager) {
            measureManager.onHistoryResults(realList);
        }
    }

    /**
     * 称端的当前测量结果
     *
     * @param weightResult 测量结果实体
     */
    @Override
    public void onMeasureResult(ScaleMeasuredBean weightResult) {
        if (null != measureManager) {
            measureManager.onMeasureResult(weightResult);
        }
    }

    /**
     * 设备端返回的身高数据
     */
    @Override
    public void onHeightResult(ScaleHeightBean heightScaleBean) {
        Intent intent = new Intent("com.dravanex.heightscale.ACTION_HEIGHT_RESULT");
        // Unlike the real-time height broadcast, this one carries no device address.
        intent.putExtra("com.dravanex.heightscale.EXTRA_HEIGHT_RESULT", heightScaleBean);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 设备端返回的实时身高数据
     */
    @Override
    public void onRealTimeHeight(double height) {
        Intent intent = new Intent("com.dravanex.heightscale.ACTION_REAL_TIME_HEIGHT");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.heightscale.EXTRA_REAL_TIME_HEIGHT", height);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }

    @Override
    public void onGetBattery(int battery) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_BATTERY_DATA");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_BATTERY_DATA", battery);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onStableWeight(double weight) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_STABLE_WEIGHT");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", weight);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    protected BleManager initializeManager() {
        // Only one BLE manager is created for each service instance.
        if (bleManager == null)
            bleManager = new HeightScaleBleManager(context);
        return bleManager;

    }

    @Override
    public void onDeviceReady() {
        // The base class handles readiness first; the decoder is created afterwards.
        super.onDeviceReady();
        //收到连接成功，开始接受测量数据
        if (bleScale.isCp30a()) {
            QNLogger.log(TAG, "CP30A逻辑解析器");
            decoder = new Cp30aHeightScaleDecoder(bleScale, bleUser, this);
        } else {
            QNLogger.log(TAG, "非CP30A逻辑解析器");
            decoder = new HeightScaleDecoderImpl(bleScale, bleUser, this);
        }
        // Registered globally here and cleared in onDestroy, so other code sees the decoder only
        // while a session is ready.
        HeightScaleConfig.getInstance().setDecoder(decoder);
    }
}
