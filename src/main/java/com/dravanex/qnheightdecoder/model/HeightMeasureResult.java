/*
 * Holds one height measurement and makes it Parcelable, so it can ride in an Intent extra such as
 * the one sendMeasureHeight sends. The writer and the Parcel constructor must agree on field
 * order: mac, gender, userId, height, encryptionKey, the time as a long, and then weight. Nullable
 * values are encoded so that null comes back as null.
 */
package com.dravanex.qnheightdecoder.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * 身高测量数据模型
 */
public class HeightMeasureResult implements Parcelable {
    private String mac;
    private int gender;
    private String userId;
    private double height;
    private String encryptionKey;
    private Date measureTime;
    /**
     * Boxed so that a missing weight stays null, unlike height, which defaults to 0.0.
     */
    private Double weight;

    public HeightMeasureResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mac);
        dest.writeInt(this.gender);
        dest.writeString(this.userId);
        dest.writeDouble(this.height);
        dest.writeString(this.encryptionKey);
        // A null time is written as the sentinel -1, so a Date whose getTime() is exactly -1 would
        // also read back as null.
        dest.writeLong(this.measureTime != null ? this.measureTime.getTime() : -1);
        // writeValue writes a type tag before the value, which lets a null weight round-trip as
        // null.
        dest.writeValue(this.weight);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; any new parceled field must
     * be added at the same position in both.
     */
    protected HeightMeasureResult(Parcel in) {
        this.mac = in.readString();
        this.gender = in.readInt();
        this.userId = in.readString();
        this.height = in.readDouble();
        this.encryptionKey = in.readString();
        long tmpMeasureTime = in.readLong();
        this.measureTime = tmpMeasureTime == -1 ?
                null : new Date(tmpMeasureTime);
        // readValue returns null when null was written, and otherwise a Double.
        this.weight = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android rebuilds instances through this static field, so it must exist and stay named
     * CREATOR.
     */
    public static final Parcelable.Creator<HeightMeasureResult> CREATOR = new Parcelable.Creator<HeightMeasureResult>() {
        @Override
        public HeightMeasureResult createFromParcel(Parcel source) {
            return new HeightMeasureResult(source);
        }

        @Override
        public HeightMeasureResult[] newArray(int size) {
            return new HeightMeasureResult[size];
        }
    };

    public int getGender() {
        return gender;
    }

    public void setUserId(String userId){this.userId = userId;}

    public double getHeight() {
        return height;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public String getMac() {
        return mac;
    }

    public Double getWeight() {
        return weight;
    }

    public String getUserId() {
        return userId;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    // Set by the decoders; not written to the parcel.
    private String heightUnit;
    private String model;
    private double temperature;

    public String getHeightUnit() {
        return heightUnit;
    }

    public void setHeightUnit(String heightUnit) {
        this.heightUnit = heightUnit;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }
}
