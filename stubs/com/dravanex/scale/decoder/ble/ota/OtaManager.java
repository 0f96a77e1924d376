// Stand-in for the scale SDK's old-protocol firmware updater (which can't be had here).
package com.dravanex.scale.decoder.ble.ota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

public interface OtaManager {
    /** The firmware version the scale runs. */
    void onVersionReceived(int version);

    void start();

    /** A chunk reached the scale. */
    void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    /** The scale's answer on an update characteristic: [1, status (0 ready, 1 done, other failed)]. */
    void onDataReceived(UUID uuid, byte[] data);
}
