/*
 * Records which measurements a device supports as eight boolean flags, each false until its setter
 * is called. Three shared mode constants sit alongside them.
 */
package com.dravanex.scale.model;

public class ScaleSupportInfo {

    /**
     * MODE_0 takes Java's default of 0, so the three hold 0, 1 and 2. They are static and not
     * final, so an assignment anywhere changes them for every user.
     */
    public static int MODE_0;
    public static int MODE_1 = 1;
    public static int MODE_2 = 2;

    /**
     * 设备是否支持体脂
     */
    private boolean fat;

    /**
     * 设备是否支持内脏脂肪
     */
    private boolean visceralFat;

    /**
     * 设备是否支持肌肉
     */
    private boolean muscle;

    /**
     * 设备是否支持心率
     */
    private boolean heartRate;

    /**
     * 设备是否支持基础代谢
     */
    private boolean bmr;

    /**
     * 设备是否支持骨量
     */
    private boolean bone;

    /**
     * 设备是否支持身体水分
     */
    private boolean water;

    /**
     * 设备是否支持蛋白质
     */
    private boolean protein;

    /**
     * Each getter and setter touches only its own field; setting fat, for example, leaves
     * visceralFat and muscle unchanged.
     */
    public boolean isBmr() {
        return bmr;
    }

    public void setProtein(boolean protein) {
        this.protein = protein;
    }

    public boolean isVisceralFat() {
        return visceralFat;
    }

    public boolean isMuscle() {
        return muscle;
    }

    public boolean isFat() {
        return fat;
    }

    public boolean isProtein() {
        return protein;
    }

    public boolean isWater() {
        return water;
    }

    public boolean isHeartRate() {
        return heartRate;
    }

    public boolean isBone() {
        return bone;
    }

    public void setVisceralFat(boolean visceralFat) {
        this.visceralFat = visceralFat;
    }

    public void setBmr(boolean bmr) {
        this.bmr = bmr;
    }

    public void setFat(boolean fat) {
        this.fat = fat;
    }

    public void setMuscle(boolean muscle) {
        this.muscle = muscle;
    }

    public void setWater(boolean water) {
        this.water = water;
    }

    public void setHeartRate(boolean heartRate) {
        this.heartRate = heartRate;
    }

    public void setBone(boolean bone) {
        this.bone = bone;
    }
}
