// Stand-in for the scale SDK's measurement record (not served here): weights only, as callers read them.
package com.dravanex.scale.model;

public class BleScaleData {
    private double weight;
    private double leftWeight;

    public double getWeight() { return weight; }
    public void setWeight(double weight) { this.weight = weight; }
    public double getLeftWeight() { return leftWeight; }
    public void setLeftWeight(double leftWeight) { this.leftWeight = leftWeight; }
}
