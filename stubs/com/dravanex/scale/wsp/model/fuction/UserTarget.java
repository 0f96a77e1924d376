// Stand-in for the scale SDK's UserTarget (which can't be had here): a user's goals sent to the scale (0xC0).

package com.dravanex.scale.wsp.model.fuction;

public class UserTarget implements java.io.Serializable {
    private int userIndex;
    private boolean targetEnabled;
    private boolean primaryTarget;
    private boolean secondaryTarget;
    private double fatTarget;
    private double loseWeightTarget;
    private double slimTarget;
    private double muscleTarget;

    public int getUserIndex() { return userIndex; }
    public void setUserIndex(int userIndex) { this.userIndex = userIndex; }
    public boolean isTargetEnabled() { return targetEnabled; }
    public void setTargetEnabled(boolean targetEnabled) { this.targetEnabled = targetEnabled; }
    public boolean isPrimaryTarget() { return primaryTarget; }
    public void setPrimaryTarget(boolean primaryTarget) { this.primaryTarget = primaryTarget; }
    public boolean isSecondaryTarget() { return secondaryTarget; }
    public void setSecondaryTarget(boolean secondaryTarget) { this.secondaryTarget = secondaryTarget; }
    public double getFatTarget() { return fatTarget; }
    public void setFatTarget(double fatTarget) { this.fatTarget = fatTarget; }
    public double getLoseWeightTarget() { return loseWeightTarget; }
    public void setLoseWeightTarget(double loseWeightTarget) { this.loseWeightTarget = loseWeightTarget; }
    public double getSlimTarget() { return slimTarget; }
    public void setSlimTarget(double slimTarget) { this.slimTarget = slimTarget; }
    public double getMuscleTarget() { return muscleTarget; }
    public void setMuscleTarget(double muscleTarget) { this.muscleTarget = muscleTarget; }
}
