/*
 * Holds one girth reading, made of an int type, a float value, an int unit and an optional date,
 * and passes it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor walk the fields in the same order, because a Parcel is read back by position and not
 * by name.
 */
package com.torravel.foreign.girth.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class GirthDataModel implements Parcelable {
    private int type;
    private float value;
    private int unit;
    private Date date;

    public GirthDataModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeFloat(this.value);
        dest.writeInt(this.unit);
        // A null date is written as -1 so that the slot always holds a long, and the constructor
        // turns -1 back into null.
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
    }

    /**
     * Reads type, value, unit and then the date's milliseconds, in the same order writeToParcel
     * wrote them.
     */
    protected GirthDataModel(Parcel in) {
        this.type = in.readInt();
        this.value = in.readFloat();
        this.unit = in.readInt();
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
    }

    public static final Creator<GirthDataModel> CREATOR = new Creator<GirthDataModel>() {
        @Override
        public GirthDataModel createFromParcel(Parcel source) {
            return new GirthDataModel(source);
        }

        @Override
        public GirthDataModel[] newArray(int size) {
            return new GirthDataModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Date getDate() {
        return date;
    }

    public int getType() {
        return type;
    }

    public int getUnit() {
        return unit;
    }

    public float getValue() {
        return value;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
