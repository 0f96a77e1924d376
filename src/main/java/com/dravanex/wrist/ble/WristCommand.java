/*
 * A mutable holder that pairs command bytes with a write type, used by WristBleManager's queue;
 * setters return this for chaining.
 */
package com.dravanex.wrist.ble;

public class WristCommand {
    private byte[] data;
    private int type;

    public byte[] getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public WristCommand setType(int type) {
        this.type = type;
        return this;
    }

    public WristCommand setData(byte[] data) {
        this.data = data;
        return this;
    }
}
