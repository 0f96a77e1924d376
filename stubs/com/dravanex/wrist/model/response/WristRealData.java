// Stand-in for the wrist SDK model WristRealData (not served here): a plain Parcelable holder of what the band answered, as the app's decoder (WristDataReceiver) fills it.
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class WristRealData implements Parcelable {
    private long step;
    private long distance;
    private long calories;
    private long frequency;
    private long grade;
    private long time;

    public WristRealData() {
    }

    protected WristRealData(Parcel in) {
        step = in.readLong();
        distance = in.readLong();
        calories = in.readLong();
        frequency = in.readLong();
        grade = in.readLong();
        time = in.readLong();
    }

    public long getStep() {
        return step;
    }

    public void setStep(long step) {
        this.step = step;
    }

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public long getCalories() {
        return calories;
    }

    public void setCalories(long calories) {
        this.calories = calories;
    }

    public long getFrequency() {
        return frequency;
    }

    public void setFrequency(long frequency) {
        this.frequency = frequency;
    }

    public long getGrade() {
        return grade;
    }

    public void setGrade(long grade) {
        this.grade = grade;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(step);
        dest.writeLong(distance);
        dest.writeLong(calories);
        dest.writeLong(frequency);
        dest.writeLong(grade);
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristRealData> CREATOR = new Creator<WristRealData>() {
        @Override
        public WristRealData createFromParcel(Parcel in) {
            return new WristRealData(in);
        }

        @Override
        public WristRealData[] newArray(int size) {
            return new WristRealData[size];
        }
    };
}
