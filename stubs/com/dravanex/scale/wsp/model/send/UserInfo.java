// Stand-in for the scale SDK's WSP user record (which can't be had here): the user as a WSP scale's user-data frames carry it.
package com.dravanex.scale.wsp.model.send;

import java.util.Date;

public class UserInfo implements java.io.Serializable {
    private String userId;
    private int height;
    private int gender;
    private Date birthday;
    private int athleteType;
    private double clothesWeight;
    private int userIndex;
    private int userKey;
    private int shape;
    private int goal;
    private double targetWeight;
    private double weight;
    private int weightUnit;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public Date getBirthday() { return birthday; }
    public void setBirthday(Date birthday) { this.birthday = birthday; }
    public int getAthleteType() { return athleteType; }
    public void setAthleteType(int athleteType) { this.athleteType = athleteType; }
    public double getClothesWeight() { return clothesWeight; }
    public void setClothesWeight(double clothesWeight) { this.clothesWeight = clothesWeight; }
    public int getUserIndex() { return userIndex; }
    public void setUserIndex(int userIndex) { this.userIndex = userIndex; }
    public int getUserKey() { return userKey; }
    public void setUserKey(int userKey) { this.userKey = userKey; }
    public int getShape() { return shape; }
    public void setShape(int shape) { this.shape = shape; }
    public int getGoal() { return goal; }
    public void setGoal(int goal) { this.goal = goal; }
    public double getTargetWeight() { return targetWeight; }
    public void setTargetWeight(double targetWeight) { this.targetWeight = targetWeight; }
    public double getWeight() { return weight; }
    public void setWeight(double weight) { this.weight = weight; }
    public int getWeightUnit() { return weightUnit; }
    public void setWeightUnit(int weightUnit) { this.weightUnit = weightUnit; }

    // ---- as an old-protocol WSP scale's user-data frames carry it ----
    private int algorithm;
    private int algorithmParam;
    private boolean hideWeight;
    private boolean closeHeartRate;
    private boolean bleTransfer;
    private int controlValue;
    private int controlParam;

    /** Age in whole years on today's date, from the birthday (0 without one). */
    public int getAge() {
        if (birthday == null) return 0;
        java.util.Calendar now = java.util.Calendar.getInstance();
        java.util.Calendar born = java.util.Calendar.getInstance();
        born.setTime(birthday);
        int age = now.get(java.util.Calendar.YEAR) - born.get(java.util.Calendar.YEAR);
        if (now.get(java.util.Calendar.DAY_OF_YEAR) < born.get(java.util.Calendar.DAY_OF_YEAR)) age--;
        return age;
    }
    /** The body-fat algorithm the slot uses (2AFF, first byte) and its parameter (second byte). */
    public int getAlgorithm() { return algorithm; }
    public void setAlgorithm(int algorithm) { this.algorithm = algorithm; }
    public int getAlgorithmParam() { return algorithmParam; }
    public void setAlgorithmParam(int algorithmParam) { this.algorithmParam = algorithmParam; }
    public boolean isHideWeight() { return hideWeight; }
    public void setHideWeight(boolean hideWeight) { this.hideWeight = hideWeight; }
    public boolean isCloseHeartRate() { return closeHeartRate; }
    public void setCloseHeartRate(boolean closeHeartRate) { this.closeHeartRate = closeHeartRate; }
    public boolean isBleTransfer() { return bleTransfer; }
    public void setBleTransfer(boolean bleTransfer) { this.bleTransfer = bleTransfer; }
    /** The scale-control frame's (0x13) value and parameter. */
    public int getControlValue() { return controlValue; }
    public void setControlValue(int controlValue) { this.controlValue = controlValue; }
    public int getControlParam() { return controlParam; }
    public void setControlParam(int controlParam) { this.controlParam = controlParam; }
}
