// Stand-in for the scale SDK's WspCommand (which can't be had here): command to the WSP scale: the characteristic it goes to, its bytes, and the result code later notifications carry (-1 keeps the last one).

package com.dravanex.scale.model;

public class WspCommand implements java.io.Serializable {
    private String uuid;
    private byte[] data;
    private int resultCode;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public byte[] getData() { return data; }
    public void setData(byte[] data) { this.data = data; }
    public int getResultCode() { return resultCode; }
    public void setResultCode(int resultCode) { this.resultCode = resultCode; }

    public WspCommand() { resultCode = -1; }
}
