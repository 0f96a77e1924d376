// Stand-in for the BLE SDK's logger (not served here): writes to the Android log.
package com.dravanex.qnble.utils;

import android.util.Log;

public class BleLogger {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
