/*
 * Holds one labelled value with its unit, plus an optional nested `BabyMeasureDataModel`, and can
 * be sent through a `Parcel`. `writeToParcel` and the `Parcel` constructor must keep the same
 * field order.
 */
package com.torravel.foreign.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torravel.foreign.measure.model.BabyMeasureDataModel;

public class BabyDetailModel implements Parcelable {
    /**
     * Written as a nested `Parcelable`, so `BabyMeasureDataModel` must itself implement
     * `Parcelable`.
     */
    private BabyMeasureDataModel measureData;
    private String label;
    private String value;
    private String unit;

    public BabyDetailModel() {
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public BabyMeasureDataModel getMeasureData() {
        return measureData;
    }

    public void setMeasureData(BabyMeasureDataModel measureData) {
        this.measureData = measureData;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the nested model's class name along with its data. A null value is also allowed.
        dest.writeParcelable(this.measureData, flags);
        dest.writeString(this.label);
        dest.writeString(this.value);
        dest.writeString(this.unit);
    }

    protected BabyDetailModel(Parcel in) {
        // Uses the nested type's class loader so the class name written into the parcel can be
        // resolved when it is read back.
        this.measureData = in.readParcelable(BabyMeasureDataModel.class.getClassLoader());
        this.label = in.readString();
        this.value = in.readString();
        this.unit = in.readString();
    }

    public static final Parcelable.Creator<BabyDetailModel> CREATOR = new Parcelable.Creator<BabyDetailModel>() {
        @Override
        public BabyDetailModel createFromParcel(Parcel source) {
            return new BabyDetailModel(source);
        }

        @Override
        public BabyDetailModel[] newArray(int size) {
            return new BabyDetailModel[size];
        }
    };
}
