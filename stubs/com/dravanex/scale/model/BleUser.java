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
}
