package com.dravanex.wrist.decoder;

import android.content.Context;

import com.dravanex.wrist.ble.WristBleManager;
import com.dravanex.wrist.model.WristCommand;

/**
 * Base of the band's command builders: a built command goes into the serial queue.
 */
public abstract class WristBaseSender extends BaseSendManager {

    /** The phone number the band is bound to (sent by bindPhone). */
    protected String phoneNumber;

    public WristBaseSender(Context context, WristBleManager bleManager) {
        super(context, bleManager);
    }

    public void sendCommand(WristCommand command) {
        addCmd(command);
    }

    /** A new link: nothing is in flight and nothing waits from an earlier link. */
    public void init() {
        mainHandler.removeCallbacksAndMessages(null);
        currentCmd = null;
        isSending = false;
    }
}
