/*
 * Holds one weight reading with a timestamp and ten impedance values, one for each of five body
 * segments (right hand, left hand, trunk, right foot, left foot) at two settings labelled 20 and
 * 100. It does no conversion or checking: setters store what they are given and getters return it.
 * toString renders every field as a JSON-style object.
 */
package com.dravanex.scale.model;

/*
八级阻抗数据
 */
public class EightResistanceData {

    /**
     * All fields default to zero, so a segment that is never set reads as 0.0, the same as a
     * measured zero; no unit is applied to weight or timestamp.
     */
    private double weight;
    private long timestamp;
    //右手阻抗(20)
    private double resistanceRH20;
    //左手阻抗(20)
    private double resistanceLH20;
    //躯干阻抗(20)
    private double resistanceT20;
    //右脚阻抗(20)
    private double resistanceRF20;
    //左脚阻抗(20)
    private double resistanceLF20;
    //右手阻抗(100)
    private double resistanceRH100;
    //左手阻抗(100)
    private double resistanceLH100;
    //躯干阻抗(100)
    private double resistanceT100;
    //右脚阻抗(100)
    private double resistanceRF100;
    //左脚阻抗(100)
    private double resistanceLF100;


    public double getResistanceLF100() {
        return resistanceLF100;
    }

    public void setResistanceRH20(double resistanceRH20) {
        this.resistanceRH20 = resistanceRH20;
    }

    public void setResistanceT100(double resistanceT100) {
        this.resistanceT100 = resistanceT100;
    }

    public void setResistanceLF100(double resistanceLF100) {
        this.resistanceLF100 = resistanceLF100;
    }

    public void setResistanceT20(double resistanceT20) {
        this.resistanceT20 = resistanceT20;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getResistanceLF20() {
        return resistanceLF20;
    }

    public double getResistanceLH20() {
        return resistanceLH20;
    }

    public double getResistanceLH100() {
        return resistanceLH100;
    }

    public double getResistanceRF100() {
        return resistanceRF100;
    }

    public double getResistanceRF20() {
        return resistanceRF20;
    }

    public double getResistanceRH100() {
        return resistanceRH100;
    }

    public double getResistanceRH20() {
        return resistanceRH20;
    }

    public double getResistanceT20() {
        return resistanceT20;
    }

    public double getResistanceT100() {
        return resistanceT100;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public double getWeight() {
        return weight;
    }

    public void setResistanceLF20(double resistanceLF20) {
        this.resistanceLF20 = resistanceLF20;
    }

    public void setResistanceLH100(double resistanceLH100) {
        this.resistanceLH100 = resistanceLH100;
    }

    public void setResistanceLH20(double resistanceLH20) {
        this.resistanceLH20 = resistanceLH20;
    }

    public void setResistanceRF100(double resistanceRF100) {
        this.resistanceRF100 = resistanceRF100;
    }

    public void setResistanceRF20(double resistanceRF20) {
        this.resistanceRF20 = resistanceRF20;
    }

    public void setResistanceRH100(double resistanceRH100) {
        this.resistanceRH100 = resistanceRH100;
    }

    @Override
    public String toString() {
        // Built by plain concatenation with Double.toString, so a weight of 70.5 appears as
        // "weight":70.5. The text is valid JSON only while every value is finite, because NaN or
        // Infinity would appear unquoted.
        return "{\"EightResistanceData\": {\"weight\":" + weight + ", \"timestamp\":" + timestamp + ", \"resistanceRH20\":" + resistanceRH20 + ", \"resistanceLH20\":" + resistanceLH20 + ", \"resistanceT20\":" + resistanceT20 + ", \"resistanceRF20\":" + resistanceRF20 + ", \"resistanceLF20\":" + resistanceLF20 + ", \"resistanceRH100\":" + resistanceRH100 + ", \"resistanceLH100\":" + resistanceLH100 + ", \"resistanceT100\":" + resistanceT100 + ", \"resistanceRF100\":" + resistanceRF100 + ", \"resistanceLF100\":" + resistanceLF100 + "}}";
    }
}
