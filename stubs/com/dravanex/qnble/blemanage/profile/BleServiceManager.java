// Stand-in for the BLE SDK's service manager (which can't be had here): connects a device by MAC through the device's
// profile (getBleProfile), keeps the link state (mac, connected) and reports it as one state number (onBleStateChange);
// a link that can't be used is ended through requestDisconnect.
package com.dravanex.qnble.blemanage.profile;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class BleServiceManager implements BleCallback {

    protected final Context context;
    protected String mac;
    protected boolean connected;
    private BleProfile profile;
    /** The device being linked (set by setupDevice). */
    protected BluetoothDevice bleDevice;
    protected final Handler handler = new Handler(Looper.getMainLooper());

    protected BleServiceManager() {
        this.context = null;
    }

    protected BleServiceManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Links the given device. */
    protected void setupDevice(BluetoothDevice device) {
        this.bleDevice = device;
        this.mac = device.getAddress();
        connectDevice(mac);
    }

    /** The link is up (after the state is reported). */
    public void onConnected() {
    }

    /** The link is down (ended or lost). */
    public void onDisconnected() {
    }

    /** The manager is done with: the link is let go. */
    public void onDestroy() {
        release();
    }

    /** The device's own profile. */
    protected abstract BleProfile getBleProfile();

    public boolean isConnected() {
        return connected;
    }

    public void onDeviceConnecting() {
    }

    @SuppressWarnings("unchecked")
    protected void connectDevice(String mac) {
        onDeviceConnecting();
        profile = getBleProfile();
        profile.setCallbacks(this);
        profile.connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac));
    }

    /** Ends the link and lets the profile go. */
    public void disconnect() {
        release();
    }

    public void release() {
        if (profile != null) {
            profile.handler.removeCallbacks(profile.timeoutRunnable);
            profile.close();
            profile = null;
        }
        connected = false;
    }

    /** A GATT device is not scanned for. */
    public void onScanState(int state) {
    }

    @Override
    public void onDeviceConnected() {
        connected = true;
        onBleStateChange(BleProfileService.STATE_CONNECTED);
        onConnected();
    }

    @Override
    public void onDeviceDisconnecting() {
        onBleStateChange(BleProfileService.STATE_DISCONNECTING);
    }

    @Override
    public void onDeviceReady() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(BleProfileService.ACTION_DEVICE_READY)
                .putExtra(BleProfileService.EXTRA_DEVICE_ADDRESS, mac));
    }

    @Override
    public void onBonding() {
    }

    @Override
    public void onBonded() {
    }

    @Override
    public void onBatteryLevelChanged(int batteryValue) {
    }

    @Override
    public void onServicesDiscovered(boolean optionalServicesFound) {
        if (profile != null) {
            profile.handler.removeCallbacks(profile.timeoutRunnable);
        }
    }

    @Override
    public void onNoServicesDiscovered() {
        requestDisconnect();
    }

    @Override
    public void onDeviceDisconnected() {
        connected = false;
        onBleStateChange(BleProfileService.STATE_DISCONNECTED);
        onDisconnected();
    }

    @Override
    public void onLinkLossOccurred() {
        connected = false;
        onBleStateChange(BleProfileService.STATE_LINK_LOSS);
        onDisconnected();
    }

    @Override
    public void onError(String message, int errorCode) {
        requestDisconnect();
    }

    @Override
    public void onBleStateChange(int state) {
    }

    @Override
    public void requestDisconnect() {
        disconnect();
    }
}
