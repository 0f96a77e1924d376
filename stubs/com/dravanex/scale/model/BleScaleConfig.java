// Stand-in for the scale SDK's measure configuration (which can't be had here): measure mode and weight unit sent to the scale.
package com.dravanex.scale.model;

public class BleScaleConfig {
    /** 1 normal, 2/4/8/16 the scale's other modes. */
    private int measureMode = 1;
    /** The scale's unit code (16 kg). */
    private int weightUnit = 16;
    private int userMode = 1;

    public int getMeasureMode() { return measureMode; }
    public void setMeasureMode(int measureMode) { this.measureMode = measureMode; }
    public int getWeightUnit() { return weightUnit; }
    public void setWeightUnit(int weightUnit) { this.weightUnit = weightUnit; }
    public int getUserMode() { return userMode; }
    public void setUserMode(int userMode) { this.userMode = userMode; }
}
