/*
 * Base class for a single device's BLE connection. A subclass supplies the connection manager
 * through initializeManager, and the constructor registers this object as that manager's callback
 * listener. connect() broadcasts a connecting state, looks up the device, drops any existing bond
 * through reflection and passes the device to the manager. Each later manager callback becomes a
 * LocalBroadcastManager intent that uses BleProfileService's action and extra keys and carries the
 * current deviceAddress. A disconnect or an error ends in release(), which closes the manager and
 * sets it to null, so from then on this instance cannot connect again.
 */
package com.dravanex.qnble.blemanage.profile;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.BleLogger;

import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 每个具体的BLE设备的都需要继承BleProfileServiceManager，分别进行服务的连接以及数据操作
 */
public abstract class BleProfileServiceManager implements BleConnectionCallbacks {
    private static final String TAG = "BleProfileServiceManager";
    protected Context context;
    protected String deviceAddress; // 正在连接或连接中的设备地址
    /**
     * Runs on the main looper; in this class it is only checked for null in release().
     */
    protected Handler handler;
    /**
     * Set true only in onDeviceConnected; set false on disconnect, link loss and release.
     */
    protected boolean isConnected;
    private String deviceName;
    /**
     * Created once in the constructor and set to null by release(); it is never rebuilt
     * afterwards.
     */
    private BleConnectionManager<BleConnectionCallbacks> bleManager;

    protected BleProfileServiceManager() {
    }

    /**
     * createBleManager runs inside this constructor, so an override runs before the subclass's own
     * field initializers and must not depend on them.
     */
    protected BleProfileServiceManager(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        this.bleManager = createBleManager();
        // Needs a non-null manager: with the default initializeManager returning null, this line
        // throws, so a subclass must override one of the two factory methods.
        this.bleManager.setCallbacks(this);
    }

    protected String getDeviceAddress() {
        return deviceAddress;
    }

    /**
     * 创建具体设备使用的蓝牙管理类
     */
    protected BleConnectionManager createBleManager() {
        // Defaults to initializeManager, so a subclass can override either method.
        return initializeManager();
    }

    /** The device's own BLE manager (subclasses that work through BleManager give it here). */
    protected BleManager initializeManager() {
        return null;
    }

    /** Whether a measurement is running on the connected device. */
    protected boolean measuring;

    /** Ends the connection: disconnects and releases the manager. */
    public void disconnect() {
        // Null once release() has run, for example after a disconnect or an error; in that case
        // nothing happens.
        if (bleManager != null) {
            bleManager.disconnect();
        }
    }

    public void onDestroy() {
        release();
    }

    public boolean isConnected() {
        return isConnected;
    }

    /**
     * Broadcasts STATE_CONNECTING before the address is checked, so listeners see a connecting
     * state even when the call returns early and no connection attempt follows.
     */
    public void connect(String deviceAddress) {
        this.deviceAddress = deviceAddress;
        Intent connectionStateChangedIntent = new Intent(BleProfileService.ACTION_CONNECTION_STATE);
        connectionStateChangedIntent.putExtra(BleProfileService.EXTRA_CONNECTION_STATE, BleProfileService.STATE_CONNECTING);
        connectionStateChangedIntent.putExtra(BleProfileService.EXTRA_DEVICE_ADDRESS, deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(connectionStateChangedIntent);
        BluetoothManager mManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mAdapter = mManager.getAdapter();
        // A null or empty address stops here, after the broadcast; deviceAddress keeps that value.
        if (deviceAddress == null || TextUtils.isEmpty(deviceAddress)) {
            BleLogger.log(TAG, "开始连接设备时，设备蓝牙地址异常:" + deviceAddress);
            return;
        }
        // For an address that is not in valid MAC format, getRemoteDevice throws
        // IllegalArgumentException instead of returning.
        BluetoothDevice mBluetoothDevice = mAdapter.getRemoteDevice(deviceAddress);//通过mac地址获取对应的蓝牙设备
        if (mBluetoothDevice == null) {
            BleLogger.log(TAG, "通过蓝牙地址获取蓝牙设备失败:" + deviceAddress);
            return;
        }
        // May be null; this value is sent only in the STATE_CONNECTED broadcast.
        this.deviceName = mBluetoothDevice.getName();
        BleLogger.logAll(new Object[]{TAG, "开始连接设备时，设备绑定状态:" + mBluetoothDevice.getBondState()});
        // Both BOND_BONDING and BOND_BONDED lead to removing the bond. The result is only logged,
        // and the connection goes ahead whether or not the removal worked.
        if (mBluetoothDevice.getBondState() != BluetoothDevice.BOND_NONE) {
            BleLogger.log(TAG, "开始连接设备时，设备是绑定状态:" + removeBond(mBluetoothDevice));
        }
        // After release() this branch cannot run, so a second connect on the same instance only
        // logs the message below.
        if (bleManager != null) {
            bleManager.connect(mBluetoothDevice);
        } else {
            BleLogger.log(TAG, "mBleManager还未初始化");
        }
    }

    protected String getDeviceName() {
        return this.deviceName;
    }


    @Override
    public void onDeviceReady() {
        final Intent intent = new Intent(BleProfileService.ACTION_DEVICE_READY);
        intent.putExtra(BleProfileService.EXTRA_DEVICE_ADDRESS, deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onBonding() {
        final Intent intent = new Intent(BleProfileService.ACTION_BOND_STATE);
        intent.putExtra(BleProfileService.EXTRA_DEVICE_ADDRESS, deviceAddress);
        intent.putExtra(BleProfileService.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDING);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 当设备支持请求的服务并准备好接受指令操作的时候调用
     */
    @Override
    public void onServicesDiscovered(final boolean optionalServicesFound) {
        // Cancels the manager's connect timeout before the broadcast, so the timeout cannot fire
        // once services are known.
        this.bleManager.handler.removeCallbacks(this.bleManager.timeoutRunnable);
        final Intent intent = new Intent(BleProfileService.ACTION_SERVICES_DISCOVERED);
        intent.putExtra(BleProfileService.EXTRA_DEVICE_ADDRESS, deviceAddress);
        // Always true on this path. onNoServicesDiscovered sends the same action with false, which
        // is how receivers tell the two outcomes apart.
        intent.putExtra(BleProfileService.EXTRA_SERVICE_PRIMARY, true);
        intent.putExtra(BleProfileService.EXTRA_SERVICE_SECONDARY, optionalServicesFound);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 没有找到服务的情况
     */
    @Override
    public void onNoServicesDiscovered() {
        // Unlike the success path, this cancels no timeout and does not disconnect; it only
        // reports the result.
        final Intent intent = new Intent(BleProfileService.ACTION_SERVICES_DISCOVERED);
        intent.putExtra(BleProfileService.EXTRA_DEVICE_ADDRESS, deviceAddress);
        intent.putExtra(BleProfileService.EXTRA_SERVICE_PRIMARY, false);
        intent.putExtra(BleProfileService.EXTRA_SERVICE_SECONDARY, false);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onBonded() {
        final Intent intent = new Intent(BleProfileService.ACTION_BOND_STATE);
        intent.putExtra(BleProfileService.EXTRA_DEVICE_ADDRESS, deviceAddress);
        intent.putExtra(BleProfileService.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 设备正在断开连接
     */
    @Override
    public void onDeviceDisconnecting() {
        final Intent intent = new Intent(BleProfileService.ACTION_CONNECTION_STATE);
        intent.putExtra(BleProfileService.EXTRA_CONNECTION_STATE, BleProfileService.STATE_DISCONNECTING);
        intent.putExtra(BleProfileService.EXTRA_DEVICE_ADDRESS, deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 设备断开连接，取消超时任务并释放资源
     */
    @Override
    public void onDeviceDisconnected() {
        // Clears the name right away, but the address is kept until the broadcast below has read
        // it.
        isConnected = false;
        this.deviceName = null;
        if (bleManager != null && bleManager.handler != null) {
            bleManager.handler.removeCallbacks(bleManager.timeoutRunnable);
        }
        final Intent intent = new Intent(BleProfileService.ACTION_CONNECTION_STATE);
        intent.putExtra(BleProfileService.EXTRA_CONNECTION_STATE, BleProfileService.STATE_DISCONNECTED);
        intent.putExtra(BleProfileService.EXTRA_DEVICE_ADDRESS, deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        // Cleared only after sending, so the STATE_DISCONNECTED intent still carries the address
        // of the device that left.
        this.deviceAddress = null;

        // Closes the manager and sets it to null, which ends this instance's use.
        release();
    }

    /**
     * 连接意外断开
     */
    @Override
    public void onLinkLossOccurred() {
        // Unlike a full disconnect, this keeps deviceAddress, deviceName and the manager. It
        // cancels the timeout and broadcasts STATE_LINK_LOSS (-1).
        isConnected = false;
        if (bleManager != null && bleManager.handler != null) {
            bleManager.handler.removeCallbacks(bleManager.timeoutRunnable);
        }
        final Intent intent = new Intent(BleProfileService.ACTION_CONNECTION_STATE);
        intent.putExtra(BleProfileService.EXTRA_CONNECTION_STATE, BleProfileService.STATE_LINK_LOSS);
        intent.putExtra(BleProfileService.EXTRA_DEVICE_ADDRESS, deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 连接出错，发送错误广播后断开并释放资源
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onError(final String message, final int errorCode) {
        // The error is broadcast while deviceAddress is still set; release() at the end clears it.
        final Intent broadcast = new Intent(BleProfileService.ACTION_ERROR);
        broadcast.putExtra(BleProfileService.EXTRA_DEVICE_ADDRESS, deviceAddress);
        broadcast.putExtra(BleProfileService.EXTRA_ERROR_MESSAGE, message);
        broadcast.putExtra(BleProfileService.EXTRA_ERROR_CODE, errorCode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
        bleManager.handler.removeCallbacks(bleManager.timeoutRunnable);
        // The order is: cancel the timeout, ask for a disconnect, then close the manager in
        // release().
        bleManager.disconnect();
        release();
    }

    public void release() {
        // Any exception is caught and printed, so the callbacks that end with release() never
        // throw from it.
        try {
            // The timeout is cancelled before close, so it cannot fire on a closed manager.
            if (bleManager != null && handler != null) {
                bleManager.handler.removeCallbacks(bleManager.timeoutRunnable);
                bleManager.close();
            }
            // From here on, connect only logs and disconnect does nothing.
            bleManager = null;
            deviceAddress = null;
            deviceName = null;
            isConnected = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 当连接到设备时，将设置以下参数
     */
    @Override
    public void onDeviceConnected() {
        // Only this broadcast adds EXTRA_DEVICE_NAME, which holds the name read in connect and may
        // be null.
        isConnected = true;
        final Intent intent = new Intent(BleProfileService.ACTION_CONNECTION_STATE);
        intent.putExtra(BleProfileService.EXTRA_CONNECTION_STATE, BleProfileService.STATE_CONNECTED);
        intent.putExtra(BleProfileService.EXTRA_DEVICE_ADDRESS, deviceAddress);
        intent.putExtra(BleProfileService.EXTRA_DEVICE_NAME, deviceName);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 电量变化的广播
     */
    @Override
    public void onBatteryLevelChanged(final int batteryValue) {
        final Intent intent = new Intent(BleProfileService.ACTION_BATTERY_LEVEL);
        intent.putExtra(BleProfileService.EXTRA_DEVICE_ADDRESS, deviceAddress);
        intent.putExtra(BleProfileService.EXTRA_BATTERY_LEVEL, batteryValue);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 通过反射移除绑定关系
     */
    protected boolean removeBond(BluetoothDevice bluetoothDevice) {
        // Calls BluetoothDevice's hidden removeBond method by reflection and returns its Boolean
        // result.
        try {
            Method method = bluetoothDevice.getClass().getMethod("removeBond");
            if (method != null) {
                return (Boolean) method.invoke(bluetoothDevice);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reached when the method is missing, cannot be accessed or throws; each of these cases is
        // printed and reported as false.
        return false;
    }

}
