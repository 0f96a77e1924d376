// Stand-in for the scale SDK's unit setting of one scale (which can't be had here).
package com.dravanex.scale.model;

public class ScaleUnitConfig {
    private String mac;
    private int unit;

    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public int getUnit() { return unit; }
    public void setUnit(int unit) { this.unit = unit; }
}
