/*
 * Holds a packet's name, type and data bytes; type reads -1 until setType is called, and the array
 * is stored and returned by reference.
 */
package com.dravanex.scale.model;

public class BlePacket {
    private String name;
    private int type = -1;
    private byte[] data;

    public byte[] getData() {
        return this.data;
    }

    public int getType() {
        return this.type;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getName() {
        return this.name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }
}
