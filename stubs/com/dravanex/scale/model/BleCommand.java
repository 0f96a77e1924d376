// Stand-in for the scale SDK's GATT command (which can't be had here): the characteristic (UUID string) a WSP frame
// goes to, its bytes (none for a read or an indication switch-on), the user slot it is for and the result code to
// attach to the values that answer it (-1: keep the last one).
package com.dravanex.scale.model;

public class BleCommand {
    private String uuid;
    private byte[] data;
    private int userIndex;
    private int resultCode = -1;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public byte[] getData() { return data; }
    public void setData(byte[] data) { this.data = data; }
    public int getUserIndex() { return userIndex; }
    public void setUserIndex(int userIndex) { this.userIndex = userIndex; }
    public int getResultCode() { return resultCode; }
    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
}
