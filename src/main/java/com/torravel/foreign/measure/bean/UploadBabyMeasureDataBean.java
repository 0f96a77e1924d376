/*
 * Holds one baby measurement: user id, two timestamps, a picture string, weight, height, headline
 * and mac. It has no SerializedName annotations, so the field names themselves are spelled like
 * the JSON keys in the comment below. Parceling writes and reads the fields as three longs, one
 * string, three floats and one string, in that fixed order.
 */
package com.torravel.foreign.measure.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadBabyMeasureDataBean implements Parcelable {
    /**
    * {
    "user_id": 0,
    "timestamp": 0,
    "record_timestamp": 0,
    "picture": "string",
    "weight": 0,
    "height": 0,
    "headline": 0,
    "mac": "string"
    }
     */
    private long user_id;
    private long timestamp;
    private long record_timestamp;
    private String picture;
    /**
     * weight, height and headline are stored as float, which keeps about seven significant decimal
     * digits. A value like 3.456789 survives, but longer fractions are rounded, and the parcel
     * keeps them as float too.
     */
    private float weight;
    private float height;
    private float headline;
    private String mac;


    public UploadBabyMeasureDataBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.user_id);
        dest.writeLong(this.timestamp);
        dest.writeLong(this.record_timestamp);
        dest.writeString(this.picture);
        dest.writeFloat(this.weight);
        dest.writeFloat(this.height);
        dest.writeFloat(this.headline);
        dest.writeString(this.mac);
    }

    /**
     * Must read in the same order as writeToParcel. user_id, timestamp and record_timestamp are
     * all longs, so a swap among them would raise no error but would mix up the id and the two
     * timestamps. The same holds for the three floats.
     */
    protected UploadBabyMeasureDataBean(Parcel in) {
        this.user_id = in.readLong();
        this.timestamp = in.readLong();
        this.record_timestamp = in.readLong();
        this.picture = in.readString();
        this.weight = in.readFloat();
        this.height = in.readFloat();
        this.headline = in.readFloat();
        this.mac = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UploadBabyMeasureDataBean> CREATOR = new Creator<UploadBabyMeasureDataBean>() {
        @Override
        public UploadBabyMeasureDataBean createFromParcel(Parcel source) {
            return new UploadBabyMeasureDataBean(source);
        }

        @Override
        public UploadBabyMeasureDataBean[] newArray(int size) {
            return new UploadBabyMeasureDataBean[size];
        }
    };

    public float getHeadline() {
        return headline;
    }

    public float getHeight() {
        return height;
    }

    public String getMac() {
        return mac;
    }

    public String getPicture() {
        return picture;
    }

    public long getRecord_timestamp() {
        return record_timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getUser_id() {
        return user_id;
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

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRecord_timestamp(long record_timestamp) {
        this.record_timestamp = record_timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
