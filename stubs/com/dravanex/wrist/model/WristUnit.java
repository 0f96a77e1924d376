// Stand-in for the wrist SDK model WristUnit (not served here): a plain Parcelable holder for the unit-setting payload bytes.
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WristUnit implements Parcelable {
    private List<Byte> unitBytes = new ArrayList<>();

    public WristUnit() {
    }

    protected WristUnit(Parcel in) {
        for (byte b : in.createByteArray()) {
            unitBytes.add(b);
        }
    }

    public List<Byte> getUnitBytes() {
        return unitBytes;
    }

    public void setUnitBytes(List<Byte> unitBytes) {
        this.unitBytes = unitBytes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        byte[] unitBytesArray = new byte[unitBytes.size()];
        for (int i = 0; i < unitBytesArray.length; i++) {
            unitBytesArray[i] = unitBytes.get(i);
        }
        dest.writeByteArray(unitBytesArray);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristUnit> CREATOR = new Creator<WristUnit>() {
        @Override
        public WristUnit createFromParcel(Parcel in) {
            return new WristUnit(in);
        }

        @Override
        public WristUnit[] newArray(int size) {
            return new WristUnit[size];
        }
    };
}
