package com.dravanex.heightscale.ble;

/**
 * Writes raw data to the connected device.
 */
public interface DataWriter {
    /**
     * Implementations send the given bytes to the device that is currently connected.
     */
    void write(byte[] data);
}
