// Stand-in for the wrist SDK model WristHeartRemind (not served here): a plain Parcelable holder for the heart-rate reminder payload bytes.
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WristHeartRemind implements Parcelable {
    private List<Byte> remindBytes = new ArrayList<>();

    public WristHeartRemind() {
    }

    protected WristHeartRemind(Parcel in) {
        for (byte b : in.createByteArray()) {
            remindBytes.add(b);
        }
    }

    public List<Byte> getRemindBytes() {
        return remindBytes;
    }

    public void setRemindBytes(List<Byte> remindBytes) {
        this.remindBytes = remindBytes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        byte[] remindBytesArray = new byte[remindBytes.size()];
        for (int i = 0; i < remindBytesArray.length; i++) {
            remindBytesArray[i] = remindBytes.get(i);
        }
        dest.writeByteArray(remindBytesArray);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristHeartRemind> CREATOR = new Creator<WristHeartRemind>() {
        @Override
        public WristHeartRemind createFromParcel(Parcel in) {
            return new WristHeartRemind(in);
        }

        @Override
        public WristHeartRemind[] newArray(int size) {
            return new WristHeartRemind[size];
        }
    };
}
