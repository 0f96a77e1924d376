/*
 * Represents one drink-water record in three forms: a Gson-mapped JSON object, a Parcelable, and a
 * HistoryRecord. The HistoryRecord side converts between this class's string ids and second-based
 * timestamp and the interface's long ids and millisecond times. It also stubs out the scale, model
 * and selection members. progressText is the only field left out of both the JSON and the parcel.
 */
package com.torravel.foreign.water.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import androidx.annotation.Nullable;

import history.HistoryRecord;

public class WaterTypeBean implements Parcelable, HistoryRecord {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("cup_type")
    private int cupType;
    @SerializedName("drink_water_id")
    private String drinkWaterId;
    @SerializedName("reach_goal_flag")
    private int reachGoalFlag;
    @SerializedName("time_stamp")
    private long timeStamp;
    @SerializedName("water_unit")
    private int waterUnit;
    /**
     * A double, so fractional amounts survive both JSON and the parcel.
     */
    @SerializedName("water_weight")
    private double waterWeight;
    private int status;
    private String note;
    /** The running share of the goal shown under a record row (not stored, not sent). */
    private transient String progressText;

    public WaterTypeBean() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. Changing either order alone
     * corrupts every field after the change.
     */
    protected WaterTypeBean(Parcel in) {
        drinkWaterId = in.readString();
        userId = in.readString();
        timeStamp = in.readLong();
        waterWeight = in.readDouble();
        waterUnit = in.readInt();
        cupType = in.readInt();
        reachGoalFlag = in.readInt();
        status = in.readInt();
        note = in.readString();
    }

    public static final Creator<WaterTypeBean> CREATOR = new Creator<WaterTypeBean>() {
        @Override
        public WaterTypeBean createFromParcel(Parcel in) {
            return new WaterTypeBean(in);
        }

        @Override
        public WaterTypeBean[] newArray(int size) {
            return new WaterTypeBean[size];
        }
    };

    @Override
    public int compareTo(@Nullable HistoryRecord o) {
        if (o instanceof WaterTypeBean) {
            WaterTypeBean temp = (WaterTypeBean) o;
            // The arguments are reversed so newer records sort first. With this at 2000 and o at
            // 1000, Long.compare(1000, 2000) returns -1.
            return Long.compare(temp.getMeasureTimeStamp(), this.getMeasureTimeStamp());
        }
        // Null or any other HistoryRecord type counts as equal.
        return 0;
    }

    public int getCupType() {
        return cupType;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getDrinkWaterId() {
        return drinkWaterId;
    }

    public int getReachGoalFlag() {
        return reachGoalFlag;
    }

    public String getNote() {
        return note;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getStatus() {
        return status;
    }

    public int getWaterUnit() {
        return waterUnit;
    }

    public double getWaterWeight() {
        return waterWeight;
    }

    public void setDrinkWaterId(String drinkWaterId) {
        this.drinkWaterId = drinkWaterId;
    }

    public void setCupType(int cupType) {
        this.cupType = cupType;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getProgressText() {
        return progressText;
    }

    public void setProgressText(String progressText) {
        this.progressText = progressText;
    }

    public void setReachGoalFlag(int reachGoalFlag) {
        this.reachGoalFlag = reachGoalFlag;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Sets the String form of the user id; setUserId takes the long form from HistoryRecord.
     */
    public void setUserId2(String userId) {
        this.userId = userId;
    }

    public void setWaterUnit(int waterUnit) {
        this.waterUnit = waterUnit;
    }

    public void setWaterWeight(double waterWeight) {
        this.waterWeight = waterWeight;
    }

    @Override
    @Nullable
    public Date getDate() {
        // timeStamp is taken as seconds and scaled to the milliseconds that Date expects, so 1500
        // becomes 1500000.
        return new Date(getTimeStamp() * 1000);
    }

    @Override
    @Nullable
    public String getInternalModel() {
        return null;
    }

    @Override
    public long getMeasureTimeStamp() {
        return getTimeStamp() * 1000;
    }

    @Override
    @Nullable
    public String getScaleName() {
        return null;
    }

    @Override
    public long getServerId() {
        // Long.parseLong throws NumberFormatException when the id is null or not a decimal number.
        return Long.parseLong(drinkWaterId);
    }

    @Override
    public long getUserId() {
        // Follows the same parse rule as getServerId, applied to userId.
        return Long.parseLong(userId);
    }

    @Override
    public boolean isHistorySelected() {
        // Selection is not tracked, and setHistorySelected discards its argument.
        return false;
    }

    @Override
    public void setHistorySelected(boolean b) {

    }

    @Override
    public void setInternalModel(@Nullable String internalModel) {

    }

    @Override
    public void setScaleName(@Nullable String scaleName) {

    }

    @Override
    public void setServerId(long serverId) {
        // Stores the decimal string, so getServerId returns the same value.
        this.drinkWaterId = String.valueOf(serverId);
    }

    @Override
    public void setUserId(long userId) {
        this.userId = String.valueOf(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(drinkWaterId);
        parcel.writeString(userId);
        parcel.writeLong(timeStamp);
        parcel.writeDouble(waterWeight);
        parcel.writeInt(waterUnit);
        parcel.writeInt(cupType);
        parcel.writeInt(reachGoalFlag);
        parcel.writeInt(status);
        parcel.writeString(note);
    }
}
