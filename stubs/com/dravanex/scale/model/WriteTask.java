// Stand-in for the scale SDK's WriteTask (which can't be had here): queued data write: the characteristic and its bytes.

package com.dravanex.scale.model;

public class WriteTask {
    private android.bluetooth.BluetoothGattCharacteristic characteristic;
    private byte[] data;

    public android.bluetooth.BluetoothGattCharacteristic getCharacteristic() { return characteristic; }
    public void setCharacteristic(android.bluetooth.BluetoothGattCharacteristic characteristic) { this.characteristic = characteristic; }
    public byte[] getData() { return data; }
    public void setData(byte[] data) { this.data = data; }
}
