/*
 * Pairs the raw bytes of one Bluetooth notification with the GATT characteristic that delivered
 * them, as a plain holder filled through its setters.
 */
package com.dravanex.qnheightdecoder.model;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * 设备通知数据
 */
public class HeightNotifyData {
    /**
     * setData stores the caller's array itself, so later changes to that array show up here.
     */
    private byte[] data;//通知数据
    private BluetoothGattCharacteristic characteristic;

    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setCharacteristic(BluetoothGattCharacteristic characteristic) {
        this.characteristic = characteristic;
    }
}
