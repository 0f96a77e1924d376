// Stand-in for the scale SDK's body-composition values (which can't be had here): what the app writes back to an
// old-protocol WSP scale for one of its user slots (0x07 weight, 0x17 the two packs of results).
package com.dravanex.scale.model;

public class MeasureData implements java.io.Serializable {
    private double weight;
    private double bodyFat;
    private double bmi;
    private double muscleRate;
    private double water;
    private double metabolic;
    private double muscle;
    private double protein;
    private double visceral;
    private double bone;
    private double vfr;

    public double getWeight() { return weight; }
    public void setWeight(double weight) { this.weight = weight; }
    public double getBodyFat() { return bodyFat; }
    public void setBodyFat(double bodyFat) { this.bodyFat = bodyFat; }
    public double getBmi() { return bmi; }
    public void setBmi(double bmi) { this.bmi = bmi; }
    public double getMuscleRate() { return muscleRate; }
    public void setMuscleRate(double muscleRate) { this.muscleRate = muscleRate; }
    public double getWater() { return water; }
    public void setWater(double water) { this.water = water; }
    public double getMetabolic() { return metabolic; }
    public void setMetabolic(double metabolic) { this.metabolic = metabolic; }
    public double getMuscle() { return muscle; }
    public void setMuscle(double muscle) { this.muscle = muscle; }
    public double getProtein() { return protein; }
    public void setProtein(double protein) { this.protein = protein; }
    public double getVisceral() { return visceral; }
    public void setVisceral(double visceral) { this.visceral = visceral; }
    public double getBone() { return bone; }
    public void setBone(double bone) { this.bone = bone; }
    public double getVfr() { return vfr; }
    public void setVfr(double vfr) { this.vfr = vfr; }
}
