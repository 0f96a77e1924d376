// Stand-in for the wrist SDK model WristCommand (not served here): one queued command, with its send/reply codes, target characteristic and bytes.
package com.dravanex.wrist.model;

public class WristCommand {
    private int sendCmd;
    private int receiveCmd;
    private int dataType;
    private String uuid;
    private boolean needResponse;
    private byte[] data;

    public int getSendCmd() {
        return sendCmd;
    }

    public void setSendCmd(int sendCmd) {
        this.sendCmd = sendCmd;
    }

    public int getReceiveCmd() {
        return receiveCmd;
    }

    public void setReceiveCmd(int receiveCmd) {
        this.receiveCmd = receiveCmd;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isNeedResponse() {
        return needResponse;
    }

    public void setNeedResponse(boolean needResponse) {
        this.needResponse = needResponse;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
