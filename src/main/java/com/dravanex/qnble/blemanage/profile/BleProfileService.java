package com.dravanex.qnble.blemanage.profile;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 蓝牙连接相关的广播Action、附加数据键和连接状态
 */

public abstract class BleProfileService implements BleCallback {

    /**
     * 设备已断开连接
     */
    public final static int STATE_DISCONNECTED = 0;
    /**
     * 设备已连接
     */
    public final static int STATE_CONNECTED = 1;
    /**
     * The GATT link loss state for the connected device.
     * if the connection if lost due to some error
     */
    public final static int STATE_LINK_LOSS = -1;
    /**
     * Started connecting to the device. 已开始连接设备。
     */
    public final static int STATE_CONNECTING = 2;
    /**
     * 设备正在断开连接
     */
    public final static int STATE_DISCONNECTING = 3;


    /**
     * 服务发现结果广播
     */
    public static final String ACTION_SERVICES_DISCOVERED = "com.dravanex.ble.BROADCAST_SERVICES_DISCOVERED";
    /**
     * Set to true by onServicesDiscovered and false by onNoServicesDiscovered, both on
     * ACTION_SERVICES_DISCOVERED.
     */
    public static final String EXTRA_SERVICE_PRIMARY = "com.dravanex.ble.EXTRA_SERVICE_PRIMARY";
    /**
     * @see #ACTION_SERVICES_DISCOVERED
     * 是否是可选服务
     */
    public static final String EXTRA_SERVICE_SECONDARY = "com.dravanex.ble.EXTRA_SERVICE_SECONDARY";
    /**
     * 出错广播，携带错误信息和错误码
     */
    public static final String ACTION_ERROR = "com.dravanex.ble.BROADCAST_ERROR";
    /**
     * Connection state extra field used in {@link #ACTION_CONNECTION_STATE} intent.
     */
    public final static String EXTRA_CONNECTION_STATE = "com.dravanex.ble.EXTRA_CONNECTION_STATE";
    /**
     * 电量广播
     */
    public static final String ACTION_BATTERY_LEVEL = "com.dravanex.ble.BROADCAST_BATTERY_LEVEL";
    /**
     * Carries the int passed to onBatteryLevelChanged unchanged, next to EXTRA_DEVICE_ADDRESS.
     */
    public static final String EXTRA_BATTERY_LEVEL = "com.dravanex.ble.EXTRA_BATTERY_LEVEL";
    /**
     * This and EXTRA_ERROR_CODE travel together on ACTION_ERROR, along with the device address.
     */
    public static final String EXTRA_ERROR_MESSAGE = "com.dravanex.ble.EXTRA_ERROR_MESSAGE";
    public static final String EXTRA_ERROR_CODE = "com.dravanex.ble.EXTRA_ERROR_CODE";
    /**
     * 连接超时广播
     */
    public static final String ACTION_CONNECT_OUTTIME = "com.dravanex.ble.BROADCAST_CONNECT_OUTTIME";
    /**
     * 设备连接状态变化广播
     */
    public static final String ACTION_CONNECTION_STATE = "com.dravanex.ble.BROADCAST_CONNECTION_STATE";
    /**
     * 广播中携带的设备地址
     */
    public static final String EXTRA_DEVICE_ADDRESS = "com.dravanex.ble.EXTRA_DEVICE_ADDRESS";
    /**
     * Only the STATE_CONNECTED intent carries this. It is the name read in connect() and may be
     * null.
     */
    public static final String EXTRA_DEVICE_NAME = "com.dravanex.ble.EXTRA_DEVICE_NAME";
    /**
     * 设备绑定状态变化广播
     */
    public static final String ACTION_BOND_STATE = "com.dravanex.ble.BROADCAST_BOND_STATE";
    public static final String ACTION_ON_START_INTERACTING = "com.dravanex.ble.BROADCAST_ON_START_INTERACTING";
    /**
     * Sent with EXTRA_DEVICE_ADDRESS only, from onDeviceReady.
     */
    public static final String ACTION_DEVICE_READY = "com.dravanex.ble.DEVICE_READY";
    /**
     * 设备绑定状态变化类型
     */
    public final static String EXTRA_BOND_STATE = "com.dravanex.ble.EXTRA_BOND_STATE";

    private static final String TAG = "BleProfileService";


    /** The application context the device's link runs in. */
    protected Context context;

    /** The address of the device this service connects to. */
    protected String macAddress;

    private BleProfile profileManager;

    protected BleProfileService() {
    }

    /** Creates the device's profile (createProfile) and takes its link events. */
    @SuppressWarnings("unchecked")
    protected BleProfileService(Context context) {
        this.context = context.getApplicationContext();
        this.profileManager = createProfile();
        this.profileManager.setCallbacks(this);
    }

    /** The device's own GATT profile. */
    protected abstract BleProfile createProfile();

    /** Remembers the address the link is made to. */
    protected void prepareConnect(String macAddress) {
        this.macAddress = macAddress;
    }

    /** The device is connected (its services are not known yet). */
    public void onConnected() {
        broadcastConnectionState(STATE_CONNECTED);
    }

    /** The device's link ended. */
    public void onDisconnected() {
        broadcastConnectionState(STATE_DISCONNECTED);
    }

    /** Ends the link and lets the profile go. */
    public void destroy() {
        if (profileManager != null) {
            profileManager.handler.removeCallbacks(profileManager.timeoutRunnable);
            profileManager.close();
        }
    }

    private void broadcastConnectionState(int state) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_CONNECTION_STATE)
                .putExtra(EXTRA_CONNECTION_STATE, state).putExtra(EXTRA_DEVICE_ADDRESS, macAddress));
    }

    @Override
    public void onDeviceConnected() {
        onConnected();
    }

    @Override
    public void onDeviceDisconnecting() {
        broadcastConnectionState(STATE_DISCONNECTING);
    }

    @Override
    public void onDeviceReady() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_DEVICE_READY)
                .putExtra(EXTRA_DEVICE_ADDRESS, macAddress));
    }

    @Override
    public void onBonding() {
    }

    @Override
    public void onBonded() {
    }

    @Override
    public void onBatteryLevelChanged(int batteryValue) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_BATTERY_LEVEL)
                .putExtra(EXTRA_DEVICE_ADDRESS, macAddress).putExtra(EXTRA_BATTERY_LEVEL, batteryValue));
    }

    /** The services are known: the connect timeout is off. */
    @Override
    public void onServicesDiscovered(boolean optionalServicesFound) {
        profileManager.handler.removeCallbacks(profileManager.timeoutRunnable);
    }

    @Override
    public void onNoServicesDiscovered() {
        requestDisconnect();
    }

    @Override
    public void onDeviceDisconnected() {
        onDisconnected();
    }

    @Override
    public void onLinkLossOccurred() {
        onDisconnected();
    }

    @Override
    public void onError(String message, int errorCode) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_ERROR)
                .putExtra(EXTRA_DEVICE_ADDRESS, macAddress).putExtra(EXTRA_ERROR_MESSAGE, message)
                .putExtra(EXTRA_ERROR_CODE, errorCode));
    }

    @Override
    public void onBleStateChange(int state) {
        broadcastConnectionState(state);
    }

    @Override
    public void requestDisconnect() {
        profileManager.disconnect();
    }
}
