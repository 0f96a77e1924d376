/*
 * Mutable holder for six numeric wristband values, with paired getters and setters and a debug
 * string. It does no validation or conversion, so each setter stores its value as given and each
 * getter returns it unchanged.
 */
package com.torravel.foreign.wrist.bean;

public class WristBandInfo {

    /**
     * Every int field starts at 0 and the timestamp at 0L until its setter is called, so an
     * instance that was never filled reads as all zeros.
     */
    private int bleVersion;
    private int firmwareVersion;
    private int batteryInfo;
    private int companyCode;
    private int code;
    private long timestamp;

    public int getBatteryInfo() {
        return batteryInfo;
    }

    public int getBleVersion() {
        return bleVersion;
    }

    public int getCompanyCode() {
        return companyCode;
    }

    public int getCode() {
        return code;
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setBatteryInfo(int batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public void setBleVersion(int bleVersion) {
        this.bleVersion = bleVersion;
    }

    public void setCompanyCode(int companyCode) {
        this.companyCode = companyCode;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFirmwareVersion(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // The printed label is WristBandInfoBean rather than the class name, which matters when
        // searching logs for this output.
        return "WristBandInfoBean{" +
                "bleVersion=" + bleVersion +
                ", firmwareVersion=" + firmwareVersion +
                ", batteryInfo=" + batteryInfo +
                ", companyCode=" + companyCode +
                ", code=" + code +
                ", timestamp=" + timestamp +
                '}';
    }
}
