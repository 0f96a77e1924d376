// Stand-in for the BLE SDK's scan result (not served here): one advertisement and its record.
package com.dravanex.qnble.scanner;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

public class ScanResult {

    private final ScanRecord scanRecord;
    private final BluetoothDevice device;

    public ScanResult(ScanRecord scanRecord) {
        this(null, scanRecord);
    }

    public ScanResult(BluetoothDevice device, ScanRecord scanRecord) {
        this.device = device;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    @SuppressLint("MissingPermission")
    public String getDeviceName() {
        return device == null ? null : device.getName();
    }

    public ScanRecord getScanRecord() {
        return scanRecord;
    }
}
