// Stand-in for the wrist SDK model WristBleUser (not served here): a plain Parcelable holder for the fields the app sets.
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WristBleUser implements Parcelable {
    private java.util.Date birthday;
    private String userId;
    private int gender;
    private int height;
    private float weight;

    public WristBleUser() {
    }

    protected WristBleUser(Parcel in) {
        long birthdayMillis = in.readLong();
        birthday = birthdayMillis < 0 ? null : new java.util.Date(birthdayMillis);
        userId = in.readString();
        gender = in.readInt();
        height = in.readInt();
        weight = in.readFloat();
    }

    public java.util.Date getBirthday() {
        return birthday;
    }

    public void setBirthday(java.util.Date birthday) {
        this.birthday = birthday;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    /** User frame body: height (cm), weight x100 (2 bytes lowest first), gender, birth year (2 bytes), month, day. */
    public java.util.List<Byte> getUserBytes() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        if (birthday != null) c.setTime(birthday);
        int w = Math.round(weight * 100);
        int year = c.get(java.util.Calendar.YEAR);
        return java.util.Arrays.asList((byte) height, (byte) w, (byte) (w >> 8), (byte) gender,
                (byte) year, (byte) (year >> 8), (byte) (c.get(java.util.Calendar.MONTH) + 1), (byte) c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(birthday == null ? -1 : birthday.getTime());
        dest.writeString(userId);
        dest.writeInt(gender);
        dest.writeInt(height);
        dest.writeFloat(weight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristBleUser> CREATOR = new Creator<WristBleUser>() {
        @Override
        public WristBleUser createFromParcel(Parcel in) {
            return new WristBleUser(in);
        }

        @Override
        public WristBleUser[] newArray(int size) {
            return new WristBleUser[size];
        }
    };
}
