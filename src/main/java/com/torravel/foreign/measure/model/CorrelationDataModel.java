/*
 * Holds one row of a list of secondary data linked to a main device measurement. A row has a code
 * and name, an optional nested MeasuredDataModel, a row kind and a day string for header rows. It
 * is Parcelable, with the nested measurement written inside the same parcel, so a row keeps its
 * measurement when passed between Android components.
 */
package com.torravel.foreign.measure.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述:          主设备测量的附属数据
 */
public class CorrelationDataModel implements Parcelable {
    private int code;
    private String name;
    /**
     * May be null, for example on header rows. writeParcelable and readParcelable keep a null as
     * null.
     */
    private MeasuredDataModel measuredData;
    // Row kind in the pick list: 0 head, 1 day header, 2 record.
    private int type;
    // Day of a header row.
    private String date;

    /**
     * Android rebuilds rows and row arrays through the protected Parcel constructor.
     */
    public static final Creator<CorrelationDataModel> CREATOR = new Creator<CorrelationDataModel>() {
        @Override
        public CorrelationDataModel createFromParcel(Parcel in) {
            return new CorrelationDataModel(in);
        }

        @Override
        public CorrelationDataModel[] newArray(int size) {
            return new CorrelationDataModel[size];
        }
    };

    public CorrelationDataModel() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are set.
        return 0;
    }

    /**
     * The order is code, name, measuredData, type, date, and the constructor below must read in
     * that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.name);
        dest.writeParcelable(this.measuredData, flags);
        dest.writeInt(this.type);
        dest.writeString(this.date);
    }

    protected CorrelationDataModel(Parcel in) {
        this.code = in.readInt();
        this.name = in.readString();
        // MeasuredDataModel's class loader is passed so the nested object can be created. Reading
        // must stay after name and before type to match the write order.
        this.measuredData = in.readParcelable(MeasuredDataModel.class.getClassLoader());
        this.type = in.readInt();
        this.date = in.readString();
    }

    public MeasuredDataModel getMeasuredData() {
        return measuredData;
    }

    public String getName() {
        return name;
    }

    public void setMeasuredData(MeasuredDataModel measuredData) {
        this.measuredData = measuredData;
    }

    public int getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
