// Stand-in for the wrist SDK's BLE entry point WristBle (not served here): no band is ever found, so nothing connects or syncs.
package com.dravanex.wrist.ble;

import android.content.Context;
import android.util.Log;

import com.dravanex.wrist.model.WristDevice;

public class WristBle {

    private static final String TAG = "WristBle";

    public static void connect(Context context, WristDevice device, boolean isDirectly) {
        Log.i(TAG, "connect: no band in range");
    }

    public static void sync(Context context) {
        Log.i(TAG, "sync: not connected");
    }

    public static void stopService(Context context) {
        Log.i(TAG, "stopService: not running");
    }
}
