// Stand-in for the wrist SDK model WristClearData (not served here): a plain Parcelable holder for the clear-settings payload bytes.
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WristClearData implements Parcelable {
    private List<Byte> clearBytes = new ArrayList<>();

    public WristClearData() {
    }

    protected WristClearData(Parcel in) {
        for (byte b : in.createByteArray()) {
            clearBytes.add(b);
        }
    }

    public List<Byte> getClearBytes() {
        return clearBytes;
    }

    public void setClearBytes(List<Byte> clearBytes) {
        this.clearBytes = clearBytes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        byte[] clearBytesArray = new byte[clearBytes.size()];
        for (int i = 0; i < clearBytesArray.length; i++) {
            clearBytesArray[i] = clearBytes.get(i);
        }
        dest.writeByteArray(clearBytesArray);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristClearData> CREATOR = new Creator<WristClearData>() {
        @Override
        public WristClearData createFromParcel(Parcel in) {
            return new WristClearData(in);
        }

        @Override
        public WristClearData[] newArray(int size) {
            return new WristClearData[size];
        }
    };
}
