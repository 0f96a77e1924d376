// Stand-in for the wrist SDK model BindPhoneInfo (not served here): a plain Parcelable holder for the fields the app sets.
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class BindPhoneInfo implements Parcelable {
    private String phoneId;
    private String boundPhoneId;
    private int code;

    public BindPhoneInfo() {
    }

    protected BindPhoneInfo(Parcel in) {
        phoneId = in.readString();
        boundPhoneId = in.readString();
        code = in.readInt();
    }

    public String getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public String getBoundPhoneId() {
        return boundPhoneId;
    }

    public void setBoundPhoneId(String boundPhoneId) {
        this.boundPhoneId = boundPhoneId;
    }

    /** The command the answer belongs to (1010, bind phone). */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneId);
        dest.writeString(boundPhoneId);
        dest.writeInt(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BindPhoneInfo> CREATOR = new Creator<BindPhoneInfo>() {
        @Override
        public BindPhoneInfo createFromParcel(Parcel in) {
            return new BindPhoneInfo(in);
        }

        @Override
        public BindPhoneInfo[] newArray(int size) {
            return new BindPhoneInfo[size];
        }
    };
}
