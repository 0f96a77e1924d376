// Stand-in for the wrist SDK model WristSportData (not served here): a plain Parcelable holder of what the band answered, as the app's decoder (WristDataReceiver) fills it.
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class WristSportData implements Parcelable {
    private int cmd;
    private int duration;
    private int step;
    private int calories;
    private int avgHeartRate;
    private int maxHeartRate;
    private int minHeartRate;
    private int zoneLowTime;
    private int zoneMidTime;
    private int zoneHighTime;

    public WristSportData() {
    }

    protected WristSportData(Parcel in) {
        cmd = in.readInt();
        duration = in.readInt();
        step = in.readInt();
        calories = in.readInt();
        avgHeartRate = in.readInt();
        maxHeartRate = in.readInt();
        minHeartRate = in.readInt();
        zoneLowTime = in.readInt();
        zoneMidTime = in.readInt();
        zoneHighTime = in.readInt();
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public int getZoneLowTime() {
        return zoneLowTime;
    }

    public void setZoneLowTime(int zoneLowTime) {
        this.zoneLowTime = zoneLowTime;
    }

    public int getZoneMidTime() {
        return zoneMidTime;
    }

    public void setZoneMidTime(int zoneMidTime) {
        this.zoneMidTime = zoneMidTime;
    }

    public int getZoneHighTime() {
        return zoneHighTime;
    }

    public void setZoneHighTime(int zoneHighTime) {
        this.zoneHighTime = zoneHighTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cmd);
        dest.writeInt(duration);
        dest.writeInt(step);
        dest.writeInt(calories);
        dest.writeInt(avgHeartRate);
        dest.writeInt(maxHeartRate);
        dest.writeInt(minHeartRate);
        dest.writeInt(zoneLowTime);
        dest.writeInt(zoneMidTime);
        dest.writeInt(zoneHighTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristSportData> CREATOR = new Creator<WristSportData>() {
        @Override
        public WristSportData createFromParcel(Parcel in) {
            return new WristSportData(in);
        }

        @Override
        public WristSportData[] newArray(int size) {
            return new WristSportData[size];
        }
    };
}
