// Stand-in for the wrist SDK model WristAlarm (not served here): a plain Parcelable holder for the fields the app sets.
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WristAlarm implements Parcelable {
    private int index;
    private int status;
    private int hour;
    private int minute;
    private int weekCycle;

    public WristAlarm() {
    }

    protected WristAlarm(Parcel in) {
        index = in.readInt();
        status = in.readInt();
        hour = in.readInt();
        minute = in.readInt();
        weekCycle = in.readInt();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getWeekCycle() {
        return weekCycle;
    }

    public void setWeekCycle(int weekCycle) {
        this.weekCycle = weekCycle;
    }


    /** The alarm's number on the band (1-based), as the alarm screens set it. */
    public void setId(int id) {
        this.index = id;
    }

    public boolean getOn() {
        return status == 1;
    }

    public void setOn(boolean on) {
        this.status = on ? 1 : 0;
    }

    /** Repeat days as bits 1..7. */
    public void setRepeat(int repeat) {
        this.weekCycle = repeat;
    }

    /** An alarm that is off at 08:00 with no repeat days. */
    public static WristAlarm createDefault() {
        WristAlarm alarm = new WristAlarm();
        alarm.hour = 8;
        return alarm;
    }

    @Override
    public String toString() {
        return "WristAlarm{index=" + index + ", status=" + status + ", hour=" + hour + ", minute=" + minute + ", weekCycle=" + weekCycle + "}";
    }
    /** Alarm frame body: index, status, hour, minute, repeat days. */
    public java.util.List<Byte> getAlarmBytes() {
        return java.util.Arrays.asList((byte) index, (byte) status, (byte) hour, (byte) minute, (byte) weekCycle);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeInt(status);
        dest.writeInt(hour);
        dest.writeInt(minute);
        dest.writeInt(weekCycle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristAlarm> CREATOR = new Creator<WristAlarm>() {
        @Override
        public WristAlarm createFromParcel(Parcel in) {
            return new WristAlarm(in);
        }

        @Override
        public WristAlarm[] newArray(int size) {
            return new WristAlarm[size];
        }
    };
}
