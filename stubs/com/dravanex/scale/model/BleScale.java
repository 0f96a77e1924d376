// Stand-in for the scale SDK's scale description (which can't be had here): the bound scale the app measures with.
package com.dravanex.scale.model;

import java.io.Serializable;

public class BleScale implements Serializable {
    private String mac;
    private String name;
    private String modelId;
    private int scaleType;
    private boolean measureFat = true;
    private boolean cp30a;
    private int weightLimit = 150;
    private int bleType = TYPE_QN;

    /** The scale's protocol: 7 QN (QNDecoderImpl), 1 the older protocol (ScaleDecoderImpl), 2 the dual-frequency scale. */
    public static final int TYPE_QN = 7;
    public static final int TYPE_OLD = 1;
    public static final int TYPE_METAL = 2;

    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getModelId() { return modelId; }
    public void setModelId(String modelId) { this.modelId = modelId; }
    /** 127 eight electrodes, 135 switchable body-fat mode. */
    public int getScaleType() { return scaleType; }
    public void setScaleType(int scaleType) { this.scaleType = scaleType; }
    public boolean isMeasureFat() { return measureFat; }
    public void setMeasureFat(boolean measureFat) { this.measureFat = measureFat; }
    public boolean isCp30a() { return cp30a; }
    public void setCp30a(boolean cp30a) { this.cp30a = cp30a; }
    public int getBleType() { return bleType; }
    public void setBleType(int bleType) { this.bleType = bleType; }
    public int getWeightLimit() { return weightLimit; }
    public void setWeightLimit(int weightLimit) { this.weightLimit = weightLimit; }
    /** The body-fat method the app chose for this scale (BleScaleData.init), stamped on each reading (0: none). */
    private int method;
    public int getMethod() { return method; }
    public void setMethod(int method) { this.method = method; }

    // ---- a WSP (Wi-Fi + BLE) scale ----
    private WSPWiFIInfo wifiInfo;
    private WspOTAInfo wspOTAInfo;
    private boolean needScanWifi;
    private boolean supportUserWeight = true;
    private com.dravanex.scale.wsp.model.fuction.NewWspSupportFunction supportFunction =
            new com.dravanex.scale.wsp.model.fuction.NewWspSupportFunction();

    /** The phone's handle on the scale, from its MAC. */
    public android.bluetooth.BluetoothDevice getBleDevice() {
        return android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
    }
    /** The network the scale is to join while linked (null: none to set up). */
    public WSPWiFIInfo getWifiInfo() { return wifiInfo; }
    public void setWifiInfo(WSPWiFIInfo wifiInfo) { this.wifiInfo = wifiInfo; }
    public WspOTAInfo getWspOTAInfo() { return wspOTAInfo; }
    public void setWspOTAInfo(WspOTAInfo wspOTAInfo) { this.wspOTAInfo = wspOTAInfo; }
    public boolean isNeedScanWifi() { return needScanWifi; }
    public void setNeedScanWifi(boolean needScanWifi) { this.needScanWifi = needScanWifi; }
    /** Whether the scale takes the user's latest weight written back (0xAC). */
    public boolean isSupportUserWeight() { return supportUserWeight; }
    public void setSupportUserWeight(boolean supportUserWeight) { this.supportUserWeight = supportUserWeight; }
    public com.dravanex.scale.wsp.model.fuction.NewWspSupportFunction getSupportFunction() { return supportFunction; }
    public void setSupportFunction(com.dravanex.scale.wsp.model.fuction.NewWspSupportFunction f) { this.supportFunction = f; }

    // ---- an old-protocol WSP scale ----
    private boolean syncUserOnConnect;
    private boolean writeBlock;
    private boolean busy;
    private boolean visitFlag = true;
    private int measureMode;
    private boolean heartRateCapable;
    private boolean deviceInfoSupported;
    private String latitude;
    private String longitude;
    private boolean measureEndRequired;
    private boolean validMeasure = true;
    private boolean autoSync;
    private boolean bodyComposition = true;
    /** Whether the user's name and display settings are written at each link. */
    public boolean isSyncUserOnConnect() { return syncUserOnConnect; }
    public void setSyncUserOnConnect(boolean v) { syncUserOnConnect = v; }
    /** Whether results are written back to the scale before a slot is visited (impedance write-back). */
    public boolean needsWriteBlock() { return writeBlock; }
    public void setWriteBlock(boolean v) { writeBlock = v; }
    /** The scale is setting up a network. */
    public boolean isBusy() { return busy; }
    public void setBusy(boolean v) { busy = v; }
    /** Whether the scale takes visits of its slots (and weights written back to them). */
    public boolean getVisitFlag() { return visitFlag; }
    public void setVisitFlag(boolean v) { visitFlag = v; }
    public int getMeasureMode() { return measureMode; }
    public void setMeasureMode(int v) { measureMode = v; }
    public boolean isHeartRateCapable() { return heartRateCapable; }
    public void setHeartRateCapable(boolean v) { heartRateCapable = v; }
    /** Whether the scale answers the support query (0x10). */
    public boolean supportsDeviceInfo() { return deviceInfoSupported; }
    public void setDeviceInfoSupported(boolean v) { deviceInfoSupported = v; }
    public String getLatitude() { return latitude; }
    public void setLatitude(String v) { latitude = v; }
    public String getLongitude() { return longitude; }
    public void setLongitude(String v) { longitude = v; }
    /** Whether the scale is told the measurement has ended (0x06) when a result comes. */
    public boolean isMeasureEndRequired() { return measureEndRequired; }
    public void setMeasureEndRequired(boolean v) { measureEndRequired = v; }
    /** Whether the scale takes the app's adjusted results (0x16). */
    public boolean isValidMeasure() { return validMeasure; }
    public void setValidMeasure(boolean v) { validMeasure = v; }
    public boolean isAutoSync() { return autoSync; }
    public void setAutoSync(boolean v) { autoSync = v; }
    /** Whether the scale sends body-composition results (181B). */
    public boolean isBodyComposition() { return bodyComposition; }
    public void setBodyComposition(boolean v) { bodyComposition = v; }
}
