// Stand-in for the scale SDK's IndicateConfig (which can't be had here): which values a scale's display shows.
package com.dravanex.scale.model;

public class IndicateConfig implements java.io.Serializable {
    private boolean showWeight;
    public boolean isShowWeight() { return showWeight; }
    public void setShowWeight(boolean showWeight) { this.showWeight = showWeight; }
    private boolean showBodyFat;
    public boolean isShowBodyFat() { return showBodyFat; }
    public void setShowBodyFat(boolean showBodyFat) { this.showBodyFat = showBodyFat; }
    private boolean showBmi;
    public boolean isShowBmi() { return showBmi; }
    public void setShowBmi(boolean showBmi) { this.showBmi = showBmi; }
    private boolean showMuscle;
    public boolean isShowMuscle() { return showMuscle; }
    public void setShowMuscle(boolean showMuscle) { this.showMuscle = showMuscle; }
    private boolean showWater;
    public boolean isShowWater() { return showWater; }
    public void setShowWater(boolean showWater) { this.showWater = showWater; }
    private boolean showBone;
    public boolean isShowBone() { return showBone; }
    public void setShowBone(boolean showBone) { this.showBone = showBone; }
    private boolean showProtein;
    public boolean isShowProtein() { return showProtein; }
    public void setShowProtein(boolean showProtein) { this.showProtein = showProtein; }
    private boolean showVisceralFat;
    public boolean isShowVisceralFat() { return showVisceralFat; }
    public void setShowVisceralFat(boolean showVisceralFat) { this.showVisceralFat = showVisceralFat; }
    private boolean showBmr;
    public boolean isShowBmr() { return showBmr; }
    public void setShowBmr(boolean showBmr) { this.showBmr = showBmr; }
    private boolean showHeartRate;
    public boolean isShowHeartRate() { return showHeartRate; }
    public void setShowHeartRate(boolean showHeartRate) { this.showHeartRate = showHeartRate; }
}
