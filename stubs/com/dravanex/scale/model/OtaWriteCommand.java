// Stand-in for the scale SDK's firmware write (which can't be had here): a firmware chunk and the update characteristic
// it is written to.
package com.dravanex.scale.model;

import android.bluetooth.BluetoothGattCharacteristic;

public class OtaWriteCommand {
    private BluetoothGattCharacteristic characteristic;
    private byte[] data;

    public BluetoothGattCharacteristic getCharacteristic() { return characteristic; }
    public void setCharacteristic(BluetoothGattCharacteristic characteristic) { this.characteristic = characteristic; }
    public byte[] getData() { return data; }
    public void setData(byte[] data) { this.data = data; }
}
