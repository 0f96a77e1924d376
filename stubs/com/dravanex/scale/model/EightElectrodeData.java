// Stand-in for the scale SDK's eight-electrode record (which can't be had here): weight, time and the ten segment
// impedances (hands LH/RH, feet LF/RF, trunk T, at 20 and 100 kHz).
package com.dravanex.scale.model;

public class EightElectrodeData implements java.io.Serializable {
    private double weight;
    /** Seconds. */
    private long timeStamp;
    private double resistanceLH20, resistanceLH100, resistanceRH20, resistanceRH100, resistanceLF20, resistanceLF100,
            resistanceRF20, resistanceRF100, resistanceT20, resistanceT100;

    public double getWeight() { return weight; }
    public void setWeight(double weight) { this.weight = weight; }
    public long getTimeStamp() { return timeStamp; }
    public void setTimeStamp(long timeStamp) { this.timeStamp = timeStamp; }
    public double getResistanceLH20() { return resistanceLH20; }
    public void setResistanceLH20(double v) { resistanceLH20 = v; }
    public double getResistanceLH100() { return resistanceLH100; }
    public void setResistanceLH100(double v) { resistanceLH100 = v; }
    public double getResistanceRH20() { return resistanceRH20; }
    public void setResistanceRH20(double v) { resistanceRH20 = v; }
    public double getResistanceRH100() { return resistanceRH100; }
    public void setResistanceRH100(double v) { resistanceRH100 = v; }
    public double getResistanceLF20() { return resistanceLF20; }
    public void setResistanceLF20(double v) { resistanceLF20 = v; }
    public double getResistanceLF100() { return resistanceLF100; }
    public void setResistanceLF100(double v) { resistanceLF100 = v; }
    public double getResistanceRF20() { return resistanceRF20; }
    public void setResistanceRF20(double v) { resistanceRF20 = v; }
    public double getResistanceRF100() { return resistanceRF100; }
    public void setResistanceRF100(double v) { resistanceRF100 = v; }
    public double getResistanceT20() { return resistanceT20; }
    public void setResistanceT20(double v) { resistanceT20 = v; }
    public double getResistanceT100() { return resistanceT100; }
    public void setResistanceT100(double v) { resistanceT100 = v; }

    @Override
    public String toString() {
        return "EightElectrodeData{weight=" + weight + ", timeStamp=" + timeStamp + ", LH=" + resistanceLH20 + "/" + resistanceLH100
                + ", RH=" + resistanceRH20 + "/" + resistanceRH100 + ", LF=" + resistanceLF20 + "/" + resistanceLF100
                + ", RF=" + resistanceRF20 + "/" + resistanceRF100 + ", T=" + resistanceT20 + "/" + resistanceT100 + "}";
    }
}
