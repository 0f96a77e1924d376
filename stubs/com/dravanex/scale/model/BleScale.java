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
}
