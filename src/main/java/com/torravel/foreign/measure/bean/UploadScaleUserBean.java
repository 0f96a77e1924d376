/*
 * Holds a user id and mac as strings plus three ints (index, key, method) under Gson key names,
 * the same shape as OnScaleUserBean without scale_user_id. Parceling writes two strings and then
 * three ints, and the Parcel constructor reads them back in that order. toString prints every
 * field, for example UploadScaleUserBean{user_id='7', mac='m', index=0, key=0, method=0}.
 */
package com.torravel.foreign.measure.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UploadScaleUserBean implements Parcelable {

    @SerializedName("user_id")
    private String user_id;
    @SerializedName("mac")
    private String mac;
    @SerializedName("index")
    private int index;
    @SerializedName("key")
    private int key;
    @SerializedName("method")
    private int method;

    public UploadScaleUserBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both strings go first, then the ints. Keep the Parcel constructor in step with any
        // change here, because reads are matched by position only.
        dest.writeString(this.user_id);
        dest.writeString(this.mac);
        dest.writeInt(this.index);
        dest.writeInt(this.key);
        dest.writeInt(this.method);
    }

    /**
     * A bean from the no-argument constructor holds null strings and zero ints. These round-trip
     * unchanged through writeToParcel and this constructor.
     */
    protected UploadScaleUserBean(Parcel in) {
        this.user_id = in.readString();
        this.mac = in.readString();
        this.index = in.readInt();
        this.key = in.readInt();
        this.method = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UploadScaleUserBean> CREATOR = new Creator<UploadScaleUserBean>() {
        @Override
        public UploadScaleUserBean createFromParcel(Parcel source) {
            return new UploadScaleUserBean(source);
        }

        @Override
        public UploadScaleUserBean[] newArray(int size) {
            return new UploadScaleUserBean[size];
        }
    };

    public int getIndex() {
        return index;
    }

    public int getKey() {
        return key;
    }

    public String getMac() {
        return mac;
    }

    public int getMethod() {
        return method;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        return "UploadScaleUserBean{" +
                "user_id='" + user_id + '\'' +
                ", mac='" + mac + '\'' +
                ", index=" + index +
                ", key=" + key +
                ", method=" + method +
                '}';
    }
}
