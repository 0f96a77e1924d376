// Stand-in for the BLE SDK's debug logger (not served here): writes to the Android log.
package com.dravanex.qnble.utils;

import android.util.Log;

public class enerOener0OOo_2 {

    public static void enerDalteTix(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Logs a message under the SDK's tag. */
    public static void enerRentenia(String msg) {
        Log.d("QNBle", msg);
    }
}
