// Stand-in for the BLE SDK's Bluetooth helper (not served here): gives the phone's adapter, or null when there is none.
package com.dravanex.qnble.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public class ener0Oenerenero_2 {

    public static BluetoothAdapter enerPribeLix(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }
}
