/*
 * Describes a user of a height meter. The mac, gender, userId and heightType fields are Parcelable
 * and travel in that order. The model, encryption key and device type stay in memory only and must
 * be set again on any copy rebuilt from a parcel.
 */
package com.dravanex.qnheightdecoder.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 身高仪用户
 */
public class HeightUser implements Parcelable {
    private String mac;
    private int gender;
    private String userId;
    /**
     * Stays 0 unless setHeightType is called, including after the three-argument constructor.
     */
    private int heightType = 0;

    /**
     * Leaves heightType at 0 and model, encryptionKey and deviceType unset.
     */
    public HeightUser(String mac, int gender, String userId) {
        this.mac = mac;
        this.gender = gender;
        this.userId = userId;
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
        // Written last, so the Parcel constructor must also read it last.
        dest.writeInt(this.heightType);
    }

    /**
     * All fields stay null or 0 until the setters are called.
     */
    public HeightUser() {
    }

    /**
     * Mirrors writeToParcel's order, so model, encryptionKey and deviceType come back null or 0.
     */
    protected HeightUser(Parcel in) {
        this.mac = in.readString();
        this.gender = in.readInt();
        this.userId = in.readString();
        this.heightType = in.readInt();
    }

    public static final Parcelable.Creator<HeightUser> CREATOR = new Parcelable.Creator<HeightUser>() {
        @Override
        public HeightUser createFromParcel(Parcel source) {
            return new HeightUser(source);
        }

        @Override
        public HeightUser[] newArray(int size) {
            return new HeightUser[size];
        }
    };

    public int getGender() {
        return gender;
    }

    public int getHeightType() {
        return heightType;
    }

    public String getUserId() {
        return userId;
    }

    public String getMac() {
        return mac;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeightType(int heightType) {
        this.heightType = heightType;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints only the four parceled fields, so the encryption key and model never appear in
        // logged output.
        return "HeightUser{" +
                "mac='" + mac + '\'' +
                ", gender=" + gender +
                ", userId='" + userId + '\'' +
                ", HeightType=" + heightType +
                '}';
    }

    // The device's model and key, copied into each result; not written to the parcel.
    private String model;
    private String encryptionKey;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    // The meter's kind (util.HeightUtils: 2 dual-mode with Wi-Fi, else Bluetooth only); not written to the parcel.
    private int deviceType;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
