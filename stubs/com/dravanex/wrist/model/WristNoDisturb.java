// Stand-in for the wrist SDK model WristNoDisturb (not served here): a plain Parcelable holder for the do-not-disturb payload bytes.
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WristNoDisturb implements Parcelable {
    private List<Byte> noDisturbBytes = new ArrayList<>();

    public WristNoDisturb() {
    }

    protected WristNoDisturb(Parcel in) {
        for (byte b : in.createByteArray()) {
            noDisturbBytes.add(b);
        }
    }

    public List<Byte> getNoDisturbBytes() {
        return noDisturbBytes;
    }

    public void setNoDisturbBytes(List<Byte> noDisturbBytes) {
        this.noDisturbBytes = noDisturbBytes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        byte[] noDisturbBytesArray = new byte[noDisturbBytes.size()];
        for (int i = 0; i < noDisturbBytesArray.length; i++) {
            noDisturbBytesArray[i] = noDisturbBytes.get(i);
        }
        dest.writeByteArray(noDisturbBytesArray);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristNoDisturb> CREATOR = new Creator<WristNoDisturb>() {
        @Override
        public WristNoDisturb createFromParcel(Parcel in) {
            return new WristNoDisturb(in);
        }

        @Override
        public WristNoDisturb[] newArray(int size) {
            return new WristNoDisturb[size];
        }
    };
}
