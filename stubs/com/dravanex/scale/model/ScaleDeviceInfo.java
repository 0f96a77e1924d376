// Stand-in for the scale SDK's device info (which can't be had here): what the scale reports about itself.
package com.dravanex.scale.model;

public class ScaleDeviceInfo {
    private String mac;
    private int scaleType;
    private int measureMode;
    private int firmwareVersion;
    private int bleVersion;
    private int scaleVersion;

    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public int getScaleType() { return scaleType; }
    public void setScaleType(int scaleType) { this.scaleType = scaleType; }
    public int getMeasureMode() { return measureMode; }
    public void setMeasureMode(int measureMode) { this.measureMode = measureMode; }
    public int getFirmwareVersion() { return firmwareVersion; }
    public void setFirmwareVersion(int firmwareVersion) { this.firmwareVersion = firmwareVersion; }
    public int getBleVersion() { return bleVersion; }
    public void setBleVersion(int bleVersion) { this.bleVersion = bleVersion; }
    public int getScaleVersion() { return scaleVersion; }
    public void setScaleVersion(int scaleVersion) { this.scaleVersion = scaleVersion; }
}
