/*
 * Holds one baby growth measurement (head circumference, height, weight, picture, owner and
 * timestamps). Gson reads and writes it as JSON under the snake_case names set by SerializedName.
 * It also implements Parcelable so it can be passed between Android components. The parcel order
 * (growthRecordId, userId, timestamp, recordTimestamp, picture, weight, height, headline, mac)
 * differs from the field order. writeToParcel and the Parcel constructor must keep that same
 * sequence, or values land in the wrong fields.
 */
package com.torravel.foreign.measure.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Description:婴儿测量PO
 */
public class BabyMeasureDataModel implements Parcelable {
    /**
     * 宝宝的id
     */
    @SerializedName("user_id")
    private long userId;

    /**
     * Record id of this measurement. Used as the first value in the parcel.
     */
    @SerializedName("growth_record_id")
    private long growthRecordId;
    /**
     * 时间戳
     */
    @SerializedName("timestamp")
    private long timestamp;

    /**
     * A second timestamp kept apart from timestamp; both are carried through JSON and the parcel
     * unchanged.
     */
    @SerializedName("record_timestamp")
    private long recordTimestamp;

    /**
     * Address of the device that took the measurement; may be null and is written as a nullable
     * string.
     */
    @SerializedName("mac")
    private String mac;

    /**
     * 头围
     */
    @SerializedName("headline")
    private float headline;

    /**
     * 身长
     */
    @SerializedName("height")
    private float height;

    @SerializedName("weight")
    private float weight;

    @SerializedName("picture")
    private String picture;

    /**
     * Android uses this to rebuild instances and arrays from a parcel, through the protected
     * Parcel constructor.
     */
    public static final Creator<BabyMeasureDataModel> CREATOR = new Creator<BabyMeasureDataModel>() {
        @Override
        public BabyMeasureDataModel createFromParcel(Parcel in) {
            return new BabyMeasureDataModel(in);
        }

        @Override
        public BabyMeasureDataModel[] newArray(int size) {
            return new BabyMeasureDataModel[size];
        }
    };

    public BabyMeasureDataModel() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means writing it here and reading it at the same position in the Parcel
        // constructor.
        dest.writeLong(this.growthRecordId);
        dest.writeLong(this.userId);
        dest.writeLong(this.timestamp);
        dest.writeLong(this.recordTimestamp);
        dest.writeString(this.picture);
        dest.writeFloat(this.weight);
        dest.writeFloat(this.height);
        dest.writeFloat(this.headline);
        dest.writeString(this.mac);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote, two longs at a time then strings and
     * floats as listed.
     */
    protected BabyMeasureDataModel(Parcel in) {
        this.growthRecordId =  in.readLong();
        this.userId = in.readLong();
        this.timestamp = in.readLong();
        this.recordTimestamp = in.readLong();
        this.picture = in.readString();
        this.weight = in.readFloat();
        this.height = in.readFloat();
        this.headline = in.readFloat();
        this.mac = in.readString();
    }

    public long getGrowthRecordId() {
        return growthRecordId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public float getHeadline() {
        return headline;
    }

    public String getMac() {
        return mac;
    }

    public float getHeight() {
        return height;
    }

    public String getPicture() {
        return picture;
    }

    public long getRecordTimestamp() {
        return recordTimestamp;
    }

    /** When this model was last saved here (milliseconds); not sent nor stored in the record. */
    private long updateTime;

    /**
     * updateTime is not written to the parcel, so a copy rebuilt from a parcel has it reset to 0.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getUserId() {
        return userId;
    }

    public void setGrowthRecordId(long growthRecordId) {
        this.growthRecordId = growthRecordId;
    }

    public float getWeight() {
        return weight;
    }

    public void setHeadline(float headline) {
        this.headline = headline;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRecordTimestamp(long recordTimestamp) {
        this.recordTimestamp = recordTimestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
