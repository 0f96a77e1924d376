// Stand-in for the scale SDK's firmware-update decoder (which can't be had here).
package com.dravanex.scale.decoder.ble.ota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

public interface OtaDecoder {
    void decode(UUID uuid, byte[] data);

    void updateProgress(int progress);

    void sendNextPacket();

    void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
}
