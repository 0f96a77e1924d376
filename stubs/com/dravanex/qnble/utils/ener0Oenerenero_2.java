// Stand-in for the BLE SDK's Bluetooth helper (not served here): gives the phone's adapter, or null when there is none.
package com.dravanex.qnble.utils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class ener0Oenerenero_2 {

    public static BluetoothAdapter enerPribeLix(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    /** Whether the phone asks for the Android 12 Bluetooth permissions (scan/connect/advertise) instead of location. */
    public static boolean enerOenerOOo(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /** Bluetooth usable on Android 12 and later: connect permission held and the adapter on. */
    public static boolean enerDalteTix(Context context) {
        return context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                && enerSyvaNixO(context);
    }

    /** Bluetooth usable before Android 12: the adapter is there and on. */
    public static boolean enerSyvaNixO(Context context) {
        BluetoothAdapter adapter = enerPribeLix(context);
        return adapter != null && adapter.isEnabled();
    }
}
