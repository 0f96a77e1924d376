// Stand-in for the wrist SDK model WristBindStatusData (not served here): a plain Parcelable holder of what the band answered, as the app's decoder (WristDataReceiver) fills it.
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class WristBindStatusData implements Parcelable {
    private int code;

    public WristBindStatusData() {
    }

    protected WristBindStatusData(Parcel in) {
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

    public static final Creator<WristBindStatusData> CREATOR = new Creator<WristBindStatusData>() {
        @Override
        public WristBindStatusData createFromParcel(Parcel in) {
            return new WristBindStatusData(in);
        }

        @Override
        public WristBindStatusData[] newArray(int size) {
            return new WristBindStatusData[size];
        }
    };
}
