// Stand-in for the scale SDK's user profile (not served here): the fields callers set and read.
package com.dravanex.scale.model;

import java.util.Date;

public class BleUser implements java.io.Serializable {
    private String userId;
    private int height;
    private int gender;
    private Date birthday;
    private int athleteType;
    private int userShape;
    private String scaleUserIndex;
    private double targetWeight;
    private double initialWeight;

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
    public int getUserShape() { return userShape; }
    public void setUserShape(int userShape) { this.userShape = userShape; }
    /** The user's slot on the scale, as the scale reports it. */
    public String getScaleUserIndex() { return scaleUserIndex; }
    public void setScaleUserIndex(String scaleUserIndex) { this.scaleUserIndex = scaleUserIndex; }
    public double getTargetWeight() { return targetWeight; }
    public void setTargetWeight(double targetWeight) { this.targetWeight = targetWeight; }
    public double getInitialWeight() { return initialWeight; }
    public void setInitialWeight(double initialWeight) { this.initialWeight = initialWeight; }

    /** Age in whole years on today's date (0 without a birthday). */
    public int getAge() {
        if (birthday == null) return 0;
        java.util.Calendar now = java.util.Calendar.getInstance();
        java.util.Calendar born = java.util.Calendar.getInstance();
        born.setTime(birthday);
        int age = now.get(java.util.Calendar.YEAR) - born.get(java.util.Calendar.YEAR);
        if (now.get(java.util.Calendar.DAY_OF_YEAR) < born.get(java.util.Calendar.DAY_OF_YEAR)) age--;
        return age;
    }

    /** A birthday giving the age the scale reports, keeping this user's day of the year. */
    public Date birthdayFromAge(int age) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        if (birthday != null) {
            java.util.Calendar born = java.util.Calendar.getInstance();
            born.setTime(birthday);
            c.set(java.util.Calendar.MONTH, born.get(java.util.Calendar.MONTH));
            c.set(java.util.Calendar.DAY_OF_MONTH, born.get(java.util.Calendar.DAY_OF_MONTH));
        }
        c.add(java.util.Calendar.YEAR, -age);
        return c.getTime();
    }

    // ---- the user's slot on a WSP scale ----
    private int userIndex;
    private int currency;
    private int length;
    private boolean vip;
    private boolean presetMode;
    private boolean needStableWeight;
    private int weightUnit;

    /** The slot on the scale, 1 to 8 (0: none yet). */
    public int getUserIndex() { return userIndex; }
    public void setUserIndex(int userIndex) { this.userIndex = userIndex; }
    /** The slot's status on the scale: above 0 for a registered slot to visit, 0 to register a new one. */
    public int getCurrency() { return currency; }
    public void setCurrency(int currency) { this.currency = currency; }
    /** The slot's consent code (two bytes). */
    public int getLength() { return length; }
    public void setLength(int length) { this.length = length; }
    public boolean isVip() { return vip; }
    public void setVip(boolean vip) { this.vip = vip; }
    /** The fixed guest slot (status 0xAA, code 9999). */
    public boolean isPresetMode() { return presetMode; }
    public void setPresetMode(boolean presetMode) { this.presetMode = presetMode; }
    public boolean isNeedStableWeight() { return needStableWeight; }
    public void setNeedStableWeight(boolean needStableWeight) { this.needStableWeight = needStableWeight; }
    public int getWeightUnit() { return weightUnit; }
    public void setWeightUnit(int weightUnit) { this.weightUnit = weightUnit; }

    private double clothesWeight;
    private int userKey;
    private int goal;
    private double weight;

    public double getClothesWeight() { return clothesWeight; }
    public void setClothesWeight(double clothesWeight) { this.clothesWeight = clothesWeight; }
    public int getUserKey() { return userKey; }
    public void setUserKey(int userKey) { this.userKey = userKey; }
    public int getGoal() { return goal; }
    public void setGoal(int goal) { this.goal = goal; }
    /** The user's latest weight (kg). */
    public double getWeight() { return weight; }
    public void setWeight(double weight) { this.weight = weight; }

    // ---- the account the user comes from ----
    private String externalId;
    private int userType;

    /** The user's id in an outside account the reading came through (empty for the app's own users). */
    public String getExternalId() { return externalId; }
    public void setExternalId(String externalId) { this.externalId = externalId; }
    /** 0 adult, otherwise a child (the impedance fallback's 500 / 400 ohm default). */
    public int getUserType() { return userType; }
    public void setUserType(int userType) { this.userType = userType; }

    // ---- the user on an old-protocol WSP scale ----
    private String name;
    private boolean needsUserInfo;
    private com.dravanex.scale.wsp.model.fuction.WspFunction extra;
    private IndicateConfig indicateConfig;
    /** The name the scale shows for the slot. */
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    /** Whether the slot's user data (height, gender, birthday, age) is to be written at this link rather than only visited. */
    public boolean needsUserInfo() { return needsUserInfo; }
    public void setNeedsUserInfo(boolean needsUserInfo) { this.needsUserInfo = needsUserInfo; }
    public com.dravanex.scale.wsp.model.fuction.WspFunction getExtra() { return extra; }
    public void setExtra(com.dravanex.scale.wsp.model.fuction.WspFunction extra) { this.extra = extra; }
    /** Which values the scale's display shows for the user (null: leave as is). */
    public IndicateConfig getIndicateConfig() { return indicateConfig; }
    public void setIndicateConfig(IndicateConfig indicateConfig) { this.indicateConfig = indicateConfig; }
}
