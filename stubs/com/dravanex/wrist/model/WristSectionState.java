// Stand-in for the wrist SDK model WristSectionState (not served here): a plain Parcelable holder for the fields the app sets.
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WristSectionState implements Parcelable {
    private int age;
    private int gender;
    private int height;
    private float weight;
    private int unitType;
    private int stepGoal;
    private boolean heartRateDetection;
    private boolean wristRecognition;
    private boolean antiLostReminder;
    private boolean findPhone;

    public WristSectionState() {
    }

    protected WristSectionState(Parcel in) {
        age = in.readInt();
        gender = in.readInt();
        height = in.readInt();
        weight = in.readFloat();
        unitType = in.readInt();
        stepGoal = in.readInt();
        heartRateDetection = in.readByte() != 0;
        wristRecognition = in.readByte() != 0;
        antiLostReminder = in.readByte() != 0;
        findPhone = in.readByte() != 0;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public int getStepGoal() {
        return stepGoal;
    }

    public void setStepGoal(int stepGoal) {
        this.stepGoal = stepGoal;
    }

    public boolean isHeartRateDetection() {
        return heartRateDetection;
    }

    public void setHeartRateDetection(boolean heartRateDetection) {
        this.heartRateDetection = heartRateDetection;
    }

    public boolean isWristRecognition() {
        return wristRecognition;
    }

    public void setWristRecognition(boolean wristRecognition) {
        this.wristRecognition = wristRecognition;
    }

    public boolean isAntiLostReminder() {
        return antiLostReminder;
    }

    public void setAntiLostReminder(boolean antiLostReminder) {
        this.antiLostReminder = antiLostReminder;
    }

    public boolean isFindPhone() {
        return findPhone;
    }

    public void setFindPhone(boolean findPhone) {
        this.findPhone = findPhone;
    }

    /** Section frame body: age, gender, height, weight, unit, step goal (4 bytes lowest first), then the four switches. */
    public java.util.List<Byte> getSectionBytes() {
        java.util.List<Byte> out = new java.util.ArrayList<>(java.util.Arrays.asList((byte) age, (byte) gender, (byte) height,
                (byte) Math.round(weight), (byte) unitType));
        for (int i = 0; i < 4; i++) out.add((byte) (stepGoal >> (8 * i)));
        out.add((byte) (heartRateDetection ? 1 : 0));
        out.add((byte) (wristRecognition ? 1 : 0));
        out.add((byte) (antiLostReminder ? 1 : 0));
        out.add((byte) (findPhone ? 1 : 0));
        return out;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(age);
        dest.writeInt(gender);
        dest.writeInt(height);
        dest.writeFloat(weight);
        dest.writeInt(unitType);
        dest.writeInt(stepGoal);
        dest.writeByte((byte) (heartRateDetection ? 1 : 0));
        dest.writeByte((byte) (wristRecognition ? 1 : 0));
        dest.writeByte((byte) (antiLostReminder ? 1 : 0));
        dest.writeByte((byte) (findPhone ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristSectionState> CREATOR = new Creator<WristSectionState>() {
        @Override
        public WristSectionState createFromParcel(Parcel in) {
            return new WristSectionState(in);
        }

        @Override
        public WristSectionState[] newArray(int size) {
            return new WristSectionState[size];
        }
    };
}
