// Stand-in for the scale SDK's old-protocol WSP support flags (which can't be had here): what the scale says it supports
// in its answer to the 0x10 support query, and the Wi-Fi scan modes the app starts (0x55: mode A scans with the scale's
// own list, the others the plain scan).
package com.dravanex.scale.model;

public class ScaleSettings {
    public static final int WIFI_MODE_A = 2;
    public static final int WIFI_MODE_B = 1;
    public static final int WIFI_MODE_C = 0;
    public static final int WIFI_SCAN_MODE = WIFI_MODE_A;

    private boolean settingSupported;
    private boolean wifiSettingSupported;
    private boolean supportReadDeviceInfo;
    private boolean unitFlag;
    private boolean heartRateSupported;
    private boolean scaleControl;
    private boolean hideWeight;
    private boolean closeHeartRate;
    private boolean bleTransfer;

    public boolean isSettingSupported() { return settingSupported; }
    public void setSettingSupported(boolean v) { settingSupported = v; }
    public boolean isWifiSettingSupported() { return wifiSettingSupported; }
    public void setWifiSettingSupported(boolean v) { wifiSettingSupported = v; }
    public boolean isSupportReadDeviceInfo() { return supportReadDeviceInfo; }
    public void setSupportReadDeviceInfo(boolean v) { supportReadDeviceInfo = v; }
    /** The scale shows the st unit itself (else st is shown as lb). */
    public boolean isUnitFlag() { return unitFlag; }
    public void setUnitFlag(boolean v) { unitFlag = v; }
    public boolean isHeartRateSupported() { return heartRateSupported; }
    public void setHeartRateSupported(boolean v) { heartRateSupported = v; }
    public boolean isScaleControl() { return scaleControl; }
    public void setScaleControl(boolean v) { scaleControl = v; }
    public boolean isHideWeight() { return hideWeight; }
    public void setHideWeight(boolean v) { hideWeight = v; }
    public boolean isCloseHeartRate() { return closeHeartRate; }
    public void setCloseHeartRate(boolean v) { closeHeartRate = v; }
    public boolean isBleTransfer() { return bleTransfer; }
    public void setBleTransfer(boolean v) { bleTransfer = v; }
}
