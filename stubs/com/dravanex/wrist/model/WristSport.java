// Stand-in for the wrist SDK model WristSport (not served here): a plain Parcelable holder for the sport type and the sport-data payload bytes.
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WristSport implements Parcelable {
    private int sportType;
    private List<Byte> sportBytes = new ArrayList<>();

    public WristSport() {
    }

    protected WristSport(Parcel in) {
        sportType = in.readInt();
        for (byte b : in.createByteArray()) {
            sportBytes.add(b);
        }
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public List<Byte> getSportBytes() {
        return sportBytes;
    }

    public void setSportBytes(List<Byte> sportBytes) {
        this.sportBytes = sportBytes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sportType);
        byte[] sportBytesArray = new byte[sportBytes.size()];
        for (int i = 0; i < sportBytesArray.length; i++) {
            sportBytesArray[i] = sportBytes.get(i);
        }
        dest.writeByteArray(sportBytesArray);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristSport> CREATOR = new Creator<WristSport>() {
        @Override
        public WristSport createFromParcel(Parcel in) {
            return new WristSport(in);
        }

        @Override
        public WristSport[] newArray(int size) {
            return new WristSport[size];
        }
    };
}
