/*
 * Sends raw command bytes to the characteristic named by a UUID string.
 */
package com.dravanex.wrist.ble;

public interface WristCommandSender {
    boolean sendCommand(byte[] sendByte, String serviceUUID);
}
