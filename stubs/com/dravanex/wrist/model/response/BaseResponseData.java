// Stand-in for the wrist SDK model BaseResponseData (not served here): a plain Parcelable holder of what the band answered, as the app's decoder (WristDataReceiver) fills it.
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseResponseData implements Parcelable {
    private int code;

    public BaseResponseData() {
    }

    protected BaseResponseData(Parcel in) {
        code = in.readInt();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseResponseData> CREATOR = new Creator<BaseResponseData>() {
        @Override
        public BaseResponseData createFromParcel(Parcel in) {
            return new BaseResponseData(in);
        }

        @Override
        public BaseResponseData[] newArray(int size) {
            return new BaseResponseData[size];
        }
    };
}
