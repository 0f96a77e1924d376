// Stand-in for the BLE SDK's link-state broadcaster (which can't be had here): sends a link state as the SDK's local
// connection-state broadcast.
package com.dravanex.qnble.blemanage.profile;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class BleStateBroadcaster {

    private BleStateBroadcaster() {
    }

    public static void sendState(Context context, int state) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(BleProfileService.ACTION_CONNECTION_STATE)
                .putExtra(BleProfileService.EXTRA_CONNECTION_STATE, state));
    }
}
