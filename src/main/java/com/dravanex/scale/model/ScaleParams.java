/*
 * Holds user and device parameters as plain fields; limit starts at 100 and the rest at zero or
 * null. ScaleDecoderImpl's constructor sets limit from the scale's weight limit and passes the
 * config's user mode to setGender.
 */
package com.dravanex.scale.model;

public class ScaleParams {
    private int age;
    private int height;
    /**
     * Stays 100 unless setLimit is called; no range is enforced on any field.
     */
    private int limit = 100;
    private int gender;
    private String deviceModel;
    private int scaleType;

    public int getAge() {
        return age;
    }

    public int getHeight() {
        return height;
    }

    public int getLimit() {
        return limit;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public int getGender() {
        return gender;
    }

    public int getScaleType() {
        return scaleType;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }
}
