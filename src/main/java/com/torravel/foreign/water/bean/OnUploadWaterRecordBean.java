/*
 * Holds a set of drink-water record ids. Gson maps them to the drink_water_ids JSON array, and
 * Android components can pass them as a Parcelable.
 */
package com.torravel.foreign.water.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OnUploadWaterRecordBean implements Parcelable {
    @SerializedName("drink_water_ids")
    private String[] drinkWaterIds;

    public OnUploadWaterRecordBean() {
    }

    protected OnUploadWaterRecordBean(Parcel in) {
        // Reads back the single array that writeToParcel writes. A null array written there comes
        // back as null.
        drinkWaterIds = in.createStringArray();
    }

    public String[] getDrinkWaterIds() {
        return drinkWaterIds;
    }

    public void setDrinkWaterIds(String[] drinkWaterIds) {
        this.drinkWaterIds = drinkWaterIds;
    }

    /**
     * Factory the platform uses to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<OnUploadWaterRecordBean> CREATOR = new Creator<OnUploadWaterRecordBean>() {
        @Override
        public OnUploadWaterRecordBean createFromParcel(Parcel in) {
            return new OnUploadWaterRecordBean(in);
        }

        @Override
        public OnUploadWaterRecordBean[] newArray(int size) {
            return new OnUploadWaterRecordBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringArray(this.drinkWaterIds);
    }
}
