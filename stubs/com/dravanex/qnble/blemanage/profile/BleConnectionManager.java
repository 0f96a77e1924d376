// Stand-in for the BLE SDK's connection manager (not served here): connects to a device over GATT
// and reports the link to its callbacks.
package com.dravanex.qnble.blemanage.profile;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BleConnectionManager<T extends BleConnectionCallbacks> {

    private static final long CONNECT_TIMEOUT_MS = 10000;

    protected final Context context;
    public T callbacks;
    protected BluetoothGatt gatt;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Posted on connect; gives up the attempt when services are not found in time. */
    public final Runnable timeoutRunnable = this::disconnect;

    public BleConnectionManager(Context context) {
        this.context = context;
    }

    public void setCallbacks(T callbacks) {
        this.callbacks = callbacks;
    }

    public void connect(BluetoothDevice device) {
        handler.postDelayed(timeoutRunnable, CONNECT_TIMEOUT_MS);
        gatt = device.connectGatt(context, false, gattCallback);
    }

    public void disconnect() {
        if (gatt != null) {
            if (callbacks != null) {
                callbacks.onDeviceDisconnecting();
            }
            gatt.disconnect();
        }
    }

    public void close() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
    }

    protected final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (callbacks == null) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                callbacks.onDeviceConnected();
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    callbacks.onLinkLossOccurred();
                } else {
                    callbacks.onDeviceDisconnected();
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (callbacks == null) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS && !g.getServices().isEmpty()) {
                callbacks.onServicesDiscovered(false);
                callbacks.onDeviceReady();
            } else {
                callbacks.onNoServicesDiscovered();
            }
        }
    };
}
