/*
 * A single-method contract, implemented by ScaleNewWspBleManager, for queuing commands.
 */
package com.dravanex.scale.wsp.ble;

public interface WspCommandSender {
    void sendCommand(com.dravanex.scale.model.WspCommand command);
}
