package com.torravel.foreign.wrist.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * Forwards action_ble_state to the main screen's handler: what is the state, arg1 the command type.
 */
public class BleStateReceiver extends BroadcastReceiver {
    private final Handler handler;

    public BleStateReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int state = intent.getIntExtra("extra_ble_state", -1);
        handler.obtainMessage(state, intent.getIntExtra("extra_wrist_cmd_type", 0), 0).sendToTarget();
    }
}
