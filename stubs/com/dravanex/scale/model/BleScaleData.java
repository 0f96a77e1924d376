// Stand-in for the scale SDK's measurement record (not served here): weights and the body shape, as callers read them.
package com.dravanex.scale.model;

public class BleScaleData {
    private double weight;
    private double leftWeight;

    public double getWeight() { return weight; }
    public void setWeight(double weight) { this.weight = weight; }
    public double getLeftWeight() { return leftWeight; }
    public void setLeftWeight(double leftWeight) { this.leftWeight = leftWeight; }

    /**
     * The SDK's body shape, 1 to 9, from body fat (%), BMI and sex (1 male): body fat low/normal/high
     * (male 11 and 21, female 21 and 31) against BMI low/normal/high (18.5 and 25).
     * 1 hidden obese, 2 lacking exercise, 3 slim, 4 normal, 5 slim muscular, 6 obese, 7 overweight,
     * 8 normal muscular, 9 very muscular.
     */
    public int calcBodyShape(double fat, double bmi, int sex) {
        double low = sex == 1 ? 11 : 21, high = sex == 1 ? 21 : 31;
        int f = fat < low ? 0 : fat <= high ? 1 : 2;
        int b = bmi < 18.5 ? 0 : bmi < 25 ? 1 : 2;
        int[][] shapes = {{5, 8, 9}, {3, 4, 7}, {1, 2, 6}};
        return shapes[f][b];
    }
}
