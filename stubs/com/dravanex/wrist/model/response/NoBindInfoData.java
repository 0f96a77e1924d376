// Stand-in for the wrist SDK model NoBindInfoData (not served here): a plain Parcelable holder of what the band answered, as the app's decoder (WristDataReceiver) fills it.
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class NoBindInfoData implements Parcelable {
    private String info;

    public NoBindInfoData() {
    }

    protected NoBindInfoData(Parcel in) {
        info = in.readString();
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(info);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NoBindInfoData> CREATOR = new Creator<NoBindInfoData>() {
        @Override
        public NoBindInfoData createFromParcel(Parcel in) {
            return new NoBindInfoData(in);
        }

        @Override
        public NoBindInfoData[] newArray(int size) {
            return new NoBindInfoData[size];
        }
    };
}
