// Stand-in for the wrist SDK model WristSedentary (not served here): a plain Parcelable holder for the fields the app sets.
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WristSedentary implements Parcelable {
    private boolean open;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int interval;
    private int repeatFlag;

    public WristSedentary() {
    }

    protected WristSedentary(Parcel in) {
        open = in.readByte() != 0;
        startHour = in.readInt();
        startMinute = in.readInt();
        endHour = in.readInt();
        endMinute = in.readInt();
        interval = in.readInt();
        repeatFlag = in.readInt();
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getRepeatFlag() {
        return repeatFlag;
    }

    public void setRepeatFlag(int repeatFlag) {
        this.repeatFlag = repeatFlag;
    }

    /** Sedentary frame body: start hour, start minute, end hour, end minute, interval (2 bytes lowest first), repeat flags (bit 0 on). */
    public java.util.List<Byte> getSedentaryBytes() {
        return java.util.Arrays.asList((byte) startHour, (byte) startMinute, (byte) endHour, (byte) endMinute,
                (byte) interval, (byte) (interval >> 8), (byte) ((repeatFlag & 0xFE) | (open ? 1 : 0)));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (open ? 1 : 0));
        dest.writeInt(startHour);
        dest.writeInt(startMinute);
        dest.writeInt(endHour);
        dest.writeInt(endMinute);
        dest.writeInt(interval);
        dest.writeInt(repeatFlag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristSedentary> CREATOR = new Creator<WristSedentary>() {
        @Override
        public WristSedentary createFromParcel(Parcel in) {
            return new WristSedentary(in);
        }

        @Override
        public WristSedentary[] newArray(int size) {
            return new WristSedentary[size];
        }
    };
}
