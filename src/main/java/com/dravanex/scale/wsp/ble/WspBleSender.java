package com.dravanex.scale.wsp.ble;

import com.dravanex.scale.model.BleCommand;

/**
 * Takes one old-protocol WSP command to the scale. Implemented by ScaleWspBleManager, which queues each command until
 * the one before it is answered; wsp.OldWspSendManager builds the commands.
 */
public interface WspBleSender {
    void send(BleCommand command);
}
