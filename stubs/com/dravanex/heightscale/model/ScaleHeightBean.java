// Stand-in for the height-scale SDK's height result (which can't be had here): a final height in cm from a scale.
package com.dravanex.heightscale.model;

import java.io.Serializable;
import java.util.Date;

public class ScaleHeightBean implements Serializable {
    private String mac;
    private double height;
    private Date measureTime;

    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public double getHeight() { return height; }
    public void setHeight(double height) { this.height = height; }
    public Date getMeasureTime() { return measureTime; }
    public void setMeasureTime(Date measureTime) { this.measureTime = measureTime; }
}
