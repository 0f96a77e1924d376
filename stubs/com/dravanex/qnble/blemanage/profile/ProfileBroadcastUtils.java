// Stand-in for the BLE SDK's broadcast helper (which can't be had here): passes a device's command result to the app as a
// local broadcast.
package com.dravanex.qnble.blemanage.profile;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ProfileBroadcastUtils {
    public static final String ACTION_RESULT = "com.dravanex.ble.ACTION_RESULT";
    public static final String EXTRA_RESULT = "com.dravanex.ble.EXTRA_RESULT";

    public static void sendResult(Context context, int result) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_RESULT).putExtra(EXTRA_RESULT, result));
    }
}
