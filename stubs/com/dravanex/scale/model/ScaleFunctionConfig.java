// Stand-in for the scale SDK's ScaleFunctionConfig (which can't be had here): the functions a scale reports.

package com.dravanex.scale.model;

public class ScaleFunctionConfig implements java.io.Serializable {
    private boolean heartRate;
    private boolean wifi;

    public boolean isHeartRate() { return heartRate; }
    public void setHeartRate(boolean heartRate) { this.heartRate = heartRate; }
    public boolean isWifi() { return wifi; }
    public void setWifi(boolean wifi) { this.wifi = wifi; }
}
