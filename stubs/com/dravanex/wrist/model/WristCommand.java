// Stand-in for the wrist SDK model WristCommand (not served here): one queued command, with its send/reply codes, target characteristic and bytes;
// the command queue (BaseSendManager) and the reply matching (BaseReceiveManager) read it under their own names (command id = cmd type = code).
package com.dravanex.wrist.model;

public class WristCommand {
    private int sendCmd;
    private int receiveCmd;
    private int dataType;
    /** The characteristic the command is written to: the band's command characteristic (af6) unless the command names another. */
    private String uuid = "00000af6-0000-1000-8000-00805f9b34fb";
    private boolean needResponse = true;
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

    private byte[] params;
    private String remark;
    private boolean needAck;
    private int groupIndex;
    private boolean clearQueue;
    private byte[] lastCheckBytes = new byte[0];

    // ---- the names the command builders (IdoSendManager) use ----

    public void setCommandId(int commandId) {
        this.sendCmd = commandId;
    }

    public int getCommandId() {
        return sendCmd;
    }

    public void setResponseId(int responseId) {
        this.receiveCmd = responseId;
    }

    /** 10 single frame, 11 first, 13 last, 20 middle of a split frame; 21/23 health-sync frames. */
    public void setFrameType(int frameType) {
        this.dataType = frameType;
    }

    public void setParams(byte[] params) {
        this.params = params;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCommandBytes(byte[] commandBytes) {
        this.data = commandBytes;
    }

    /** The band answers this command with an acknowledgement frame. */
    public void setNeedAck(boolean needAck) {
        this.needAck = needAck;
    }

    /** The band sends nothing back for this command. */
    public void setNoResponse(boolean noResponse) {
        this.needResponse = !noResponse;
    }

    // ---- the names the queue (BaseSendManager) and the reply matching (BaseReceiveManager) use ----

    public int getCmdType() {
        return sendCmd;
    }

    public int getCode() {
        return sendCmd;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    /** Sending this command drops the commands still waiting in the queue. */
    public boolean isClearQueue() {
        return clearQueue;
    }

    public void setClearQueue(boolean clearQueue) {
        this.clearQueue = clearQueue;
    }

    public boolean isNoResponse() {
        return !needResponse;
    }

    public boolean needsReply() {
        return needResponse;
    }

    /** A reply to this command starts with the command's own two header bytes. */
    public byte[] getFirstCheckBytes() {
        return data == null || data.length < 2 ? new byte[0] : new byte[]{data[0], data[1]};
    }

    /** Bytes that mark the last frame of a multi-frame reply (none for a single-frame reply). */
    public byte[] getLastCheckBytes() {
        return lastCheckBytes;
    }

    public void setLastCheckBytes(byte[] lastCheckBytes) {
        this.lastCheckBytes = lastCheckBytes;
    }
}
