package com.torravel.foreign.wrist.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * Forwards action_wrist_state to the main screen's handler: what is the state, arg1 the command type.
 */
public class WristStateReceiver extends BroadcastReceiver {
    private final Handler handler;

    public WristStateReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int state = intent.getIntExtra("extra_wrist_state", -1);
        handler.obtainMessage(state, intent.getIntExtra("extra_wrist_cmd_type", 0), 0).sendToTarget();
    }
}
