/*
 * Runs one height-device session. onStart records the user and device address, prepares the
 * broadcast sender and asks the base class to connect, and the base class gets its
 * HeightBleProfile through getBleProfile. When onDeviceReady fires, a decoder is chosen by the
 * user's device type, and this manager is passed to it as its HeightDecoderCallback.
 * Characteristic values go from the profile's onDataChanged into that decoder. Results, errors and
 * Wi-Fi events reported back to this manager are forwarded to the broadcast sender, and writeData
 * feeds the profile's write queue. disconnect tears all of this down and drops the singleton.
 */
package com.dravanex.qnheightdecoder.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Build;

import com.dravanex.qnble.blemanage.profile.BleServiceManager;
import com.dravanex.qnheightdecoder.decode.HeightDecoderCallback;
import com.dravanex.qnheightdecoder.decode.HeightBroadcastSender;
import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightUser;
import com.dravanex.qnheightdecoder.model.HeightWifiInfo;

import androidx.annotation.RequiresApi;

// 身高测量仪的 BLE 服务管理器，持有 HeightBleProfile（BLE 读写）、wifiManager（状态通知）及 decoder（数据解析）
public class HeightBleServiceManager extends BleServiceManager implements HeightBleProfile.HeightBleCallback, HeightDecoderCallback {
    /**
     * Cleared at the end of disconnect, so the next getInstance builds a fresh manager, which
     * creates a new profile when first asked.
     */
    private static HeightBleServiceManager instance;
    private static final String TAG = "HeightBleServiceManager";
    private HeightBleProfile bleProfile;
    /**
     * Null until the first onStart with a user and again after disconnect; every forwarding method
     * checks it, so events outside a session are dropped without notice.
     */
    private HeightBroadcastSender wifiManager;
    private HeightUser userInfo;
    /**
     * Null until onDeviceReady and reset by disconnect; while it is null, onDataChanged ignores
     * incoming data.
     */
    private com.dravanex.qnheightdecoder.decode.HeightDecoder decoder;

    // 单例模式
    public static HeightBleServiceManager getInstance(Context context) {
        // Once an instance exists, the context passed on later calls is ignored.
        if (instance == null) {
            instance = new HeightBleServiceManager(context);
        }
        return instance;
    }

    @Override
    public void onWifiProgress(int state) {
        if (this.wifiManager != null) {
            this.wifiManager.sendConnectionState(state);
        }
    }

    @Override
    public void onResult(HeightMeasureResult result) {
        if (this.wifiManager != null) {
            this.wifiManager.sendMeasureHeight(result);
        }
    }

    @Override
    public void onError(String message) {
        if (this.wifiManager != null) {
            this.wifiManager.sendMeasureFail(message);
        }
    }

    @Override
    public void onStart(HeightUser heightUser) {
        // A null user ends any existing connection instead of starting one: through the profile if
        // it exists, otherwise through the full disconnect, which also clears the singleton.
        if (heightUser == null) {
            if (this.bleProfile == null) {
                disconnect();
            } else {
                this.bleProfile.disconnectDevice();
            }
            com.dravanex.qnble.utils.QNLogger.log(TAG, "HeightUser=" + heightUser);
            return;
        }
        com.dravanex.qnble.utils.QNLogger.log(TAG, "传入的HeightUser=" + heightUser);
        this.userInfo = heightUser;
        this.mac = this.userInfo.getMac();
        // When a sender from an earlier onStart is still present, only its device address is
        // updated.
        if (this.wifiManager == null) {
            this.wifiManager = new HeightBroadcastSender(this.mac, this.context);
        } else {
            this.wifiManager.setDeviceAddress(this.mac);
        }
        super.connectDevice(this.mac);
    }

    @Override
    public void onWifiInfoReceived(HeightWifiInfo heightWifiInfo) {
        if (this.wifiManager != null) {
            this.wifiManager.sendWifiInfo(heightWifiInfo);
        }
    }

    /**
     * The packet goes through the profile's write queue; it is dropped if the base class has not
     * yet created a profile.
     */
    public void onWifiStatus(int value) {
        if (this.bleProfile != null) {
            this.bleProfile.sendData(util.HeightUtils.buildPacket(87, value));
        }
    }

    public void onWifiError(int value) {
        if (this.bleProfile != null) {
            int[] params = new int[0];
            this.bleProfile.sendData(util.HeightUtils.buildPacket(19, value, params));
        }
    }

    // 将 GATT 原始数据转交给 decoder 解析
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onDataChanged(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        com.dravanex.qnheightdecoder.decode.HeightDecoder currentDecoder = this.decoder;
        if (currentDecoder == null) {
            return;
        }
        com.dravanex.qnble.utils.QNLogger.log(TAG, "收到测量仪数据：" + ixnoRia.StringUtils.bytesToHex(bluetoothGattCharacteristic.getValue()));
        currentDecoder.onDataReceived(bluetoothGattCharacteristic.getUuid(), bluetoothGattCharacteristic.getValue());
    }

    public void onMeasureStateChange(int newState) {
        com.dravanex.qnble.utils.QNLogger.info(TAG, "onMeasureStateChange--newState:" + newState);
        // State changes are forwarded only while connected, unlike onWifiProgress, which forwards
        // whenever a sender exists.
        if (this.connected) {
            if (this.wifiManager != null) {
                this.wifiManager.sendConnectionState(newState);
            }
        }
    }

    @Override
    public void writeData(byte[] data) {
        if (this.bleProfile != null) {
            this.bleProfile.sendData(data);
        }
    }

    @Override
    public void onDeviceReady() {
        // Depends on onStart having set userInfo before connecting. Device type 2 gets the decoder
        // that configWifi and resetMeasurement treat specially.
        super.onDeviceReady();
        // 根据用户的设备类型选择解析器
        if (this.userInfo.getDeviceType() == 2) {
            this.decoder = new com.dravanex.qnheightdecoder.decode.HeightDoubleDecoderImpl(this.userInfo, this);
        } else {
            this.decoder = new com.dravanex.qnheightdecoder.decode.HeightDecoderImpl(this.userInfo, this);
        }
    }

    // 未连接时只打印日志；已连接时交给支持 WiFi 的解析器处理
    public void configWifi(HeightWifiInfo heightWifiInfo) {
        // Wi-Fi settings take effect only through HeightDoubleDecoderImpl; with the other decoder,
        // a connected call does nothing.
        if (this.decoder == null || !isConnected()) {
            com.dravanex.qnble.utils.QNLogger.log(TAG, "身高测量仪未连接");
        } else if (this.decoder instanceof com.dravanex.qnheightdecoder.decode.HeightDoubleDecoderImpl) {
            ((com.dravanex.qnheightdecoder.decode.HeightDoubleDecoderImpl) this.decoder).setWifiInfo(heightWifiInfo);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void disconnect() {
        // The decoder is dropped first, so onDataChanged ignores any data that arrives during
        // teardown.
        this.decoder = null;
        if (this.bleProfile != null && this.connected) {
            this.bleProfile.disconnectDevice();
        }
        this.connected = false;
        if (this.wifiManager != null) {
            // The sender is told state 0 before it is discarded, so listeners receive the final
            // state.
            this.wifiManager.sendConnectionState(0);
        }
        this.mac = null;
        this.wifiManager = null;
        com.dravanex.qnble.utils.QNLogger.log(TAG, "身高测量仪断开连接");
        // The base class disconnects only after local session state is cleared.
        super.disconnect();
        instance = null;
    }

    @Override
    public void onDeviceConnecting() {
        if (this.wifiManager != null) {
            this.wifiManager.sendConnectionState(com.dravanex.qnble.blemanage.profile.BleProfileService.STATE_CONNECTING);
        }
    }

    @Override
    protected com.dravanex.qnble.blemanage.profile.BleProfile getBleProfile() {
        // Created lazily on the base class's first request and kept for the life of this manager.
        if (this.bleProfile == null) {
            this.bleProfile = new HeightBleProfile(this.context);
        }
        return this.bleProfile;
    }

    // 清空解码器缓存后发送 0x55 指令
    public void resetMeasurement() {
        // The cache is cleared only if onDeviceReady picked HeightDoubleDecoderImpl, which happens only for device
        // type 2.
        com.dravanex.qnheightdecoder.decode.HeightDecoder currentDecoder = this.decoder;
        // Needs both a profile and a decoder, so the reset packet can only be sent after
        // onDeviceReady.
        if (this.bleProfile != null && currentDecoder != null) {
            if (currentDecoder instanceof com.dravanex.qnheightdecoder.decode.HeightDoubleDecoderImpl) {
                ((com.dravanex.qnheightdecoder.decode.HeightDoubleDecoderImpl) currentDecoder).receivedPackets.clear();
            }
            this.bleProfile.sendData(util.HeightUtils.buildPacket(85, 1));
        }
    }

    public void sendQueryCommand() {
        if (this.bleProfile != null) {
            this.bleProfile.sendData(util.HeightUtils.buildPacket(89, 1));
        }
    }

    private HeightBleServiceManager(Context context) {
        super(context);
    }


    @Override
    public void onBleStateChange(int state) {
        com.dravanex.qnble.blemanage.profile.BleStateBroadcaster.sendState(this.context, state);
    }

    @Override
    public void requestDisconnect() {
        // A disconnect request from the base class runs the full teardown, including dropping the
        // singleton.
        disconnect();
    }
}
