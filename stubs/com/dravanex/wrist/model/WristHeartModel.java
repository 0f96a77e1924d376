// Stand-in for the wrist SDK model WristHeartModel (not served here): a plain Parcelable holder for the heart-rate mode payload bytes.
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WristHeartModel implements Parcelable {
    private List<Byte> heartBytes = new ArrayList<>();

    public WristHeartModel() {
    }

    protected WristHeartModel(Parcel in) {
        for (byte b : in.createByteArray()) {
            heartBytes.add(b);
        }
    }

    public List<Byte> getHeartBytes() {
        return heartBytes;
    }

    public void setHeartBytes(List<Byte> heartBytes) {
        this.heartBytes = heartBytes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        byte[] heartBytesArray = new byte[heartBytes.size()];
        for (int i = 0; i < heartBytesArray.length; i++) {
            heartBytesArray[i] = heartBytes.get(i);
        }
        dest.writeByteArray(heartBytesArray);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristHeartModel> CREATOR = new Creator<WristHeartModel>() {
        @Override
        public WristHeartModel createFromParcel(Parcel in) {
            return new WristHeartModel(in);
        }

        @Override
        public WristHeartModel[] newArray(int size) {
            return new WristHeartModel[size];
        }
    };
}
