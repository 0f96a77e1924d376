// Stand-in for the wrist SDK model WristSportStatusData (not served here): a plain Parcelable holder of what the band answered, as the app's decoder (WristDataReceiver) fills it.
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class WristSportStatusData implements Parcelable {
    private int sportType;
    private int cmd;
    private boolean success;

    public WristSportStatusData() {
    }

    protected WristSportStatusData(Parcel in) {
        sportType = in.readInt();
        cmd = in.readInt();
        success = in.readInt() == 1;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sportType);
        dest.writeInt(cmd);
        dest.writeInt(success ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristSportStatusData> CREATOR = new Creator<WristSportStatusData>() {
        @Override
        public WristSportStatusData createFromParcel(Parcel in) {
            return new WristSportStatusData(in);
        }

        @Override
        public WristSportStatusData[] newArray(int size) {
            return new WristSportStatusData[size];
        }
    };
}
