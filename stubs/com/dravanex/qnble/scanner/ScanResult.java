// Stand-in for the BLE SDK's scan result (not served here): one advertisement and its record.
package com.dravanex.qnble.scanner;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public class ScanResult implements Parcelable {

    private final ScanRecord scanRecord;
    private final BluetoothDevice device;
    private String mac;

    public ScanResult(ScanRecord scanRecord) {
        this((BluetoothDevice) null, scanRecord);
    }

    public ScanResult(BluetoothDevice device, ScanRecord scanRecord) {
        this.device = device;
        this.scanRecord = scanRecord;
    }

    /** A result seen from an address alone (the scanner passes the advertiser's MAC). */
    public ScanResult(String mac, ScanRecord scanRecord) {
        this((BluetoothDevice) null, scanRecord);
        this.mac = mac;
    }

    public String getMac() {
        return mac != null ? mac : (device == null ? null : device.getAddress());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getMac());
        dest.writeParcelable(device, flags);
        dest.writeByteArray(scanRecord == null ? null : scanRecord.getBytes());
    }

    public static final Creator<ScanResult> CREATOR = new Creator<ScanResult>() {
        @Override
        public ScanResult createFromParcel(Parcel in) {
            String mac = in.readString();
            BluetoothDevice device = in.readParcelable(BluetoothDevice.class.getClassLoader());
            byte[] bytes = in.createByteArray();
            ScanResult r = new ScanResult(device, new ScanRecord(null, null, bytes));
            r.mac = mac;
            return r;
        }

        @Override
        public ScanResult[] newArray(int size) {
            return new ScanResult[size];
        }
    };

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
