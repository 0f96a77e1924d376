/*
 * Holds one user-on-scale record decoded from JSON through the Gson key names below, with a parcel
 * form for passing it between Android components. writeToParcel and the protected Parcel
 * constructor process the six fields as three strings and then three ints, and that shared order
 * keeps them compatible. toString prints every field and quotes the strings, for example
 * OnScaleUserBean{scaleUserId='a', userId='b', mac='c', index=1, key=2, method=3}.
 */
package com.torravel.foreign.measure.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OnScaleUserBean implements Parcelable {
    /**
    * {
    "scale_user_id": "string",
    "user_id": "string",
    "mac": "string",
    "index": 0,
    "key": 0,
    "method": 0//方法
    }
     */
    @SerializedName("scale_user_id")
    private String scaleUserId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("mac")
    private String mac;
    @SerializedName("index")
    private int index;
    @SerializedName("key")
    private int key;
    @SerializedName("method")
    private int method;

    public OnScaleUserBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor's reads depend on this exact order. Swapping, say, index and key here
        // but not there would not fail. It would silently exchange their values, since both are
        // ints and nothing in the Parcel marks which is which.
        dest.writeString(this.scaleUserId);
        dest.writeString(this.userId);
        dest.writeString(this.mac);
        dest.writeInt(this.index);
        dest.writeInt(this.key);
        dest.writeInt(this.method);
    }

    /**
     * Reads by position only, so it matches data written by writeToParcel above. A string written
     * as null is read back as null.
     */
    protected OnScaleUserBean(Parcel in) {
        this.scaleUserId = in.readString();
        this.userId = in.readString();
        this.mac = in.readString();
        this.index = in.readInt();
        this.key = in.readInt();
        this.method = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<OnScaleUserBean> CREATOR = new Parcelable.Creator<OnScaleUserBean>() {
        @Override
        public OnScaleUserBean createFromParcel(Parcel source) {
            return new OnScaleUserBean(source);
        }

        @Override
        public OnScaleUserBean[] newArray(int size) {
            return new OnScaleUserBean[size];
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

    public String getScaleUserId() {
        return scaleUserId;
    }

    public String getUserId() {
        return userId;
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

    public void setScaleUserId(String scaleUserId) {
        this.scaleUserId = scaleUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "OnScaleUserBean{" +
                "scaleUserId='" + scaleUserId + '\'' +
                ", userId='" + userId + '\'' +
                ", mac='" + mac + '\'' +
                ", index=" + index +
                ", key=" + key +
                ", method=" + method +
                '}';
    }
}
