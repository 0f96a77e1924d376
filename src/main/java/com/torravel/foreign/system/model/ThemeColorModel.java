/*
 * A parcelable theme color with an id, a display name and an int color value, written and read in
 * that same order.
 */
package com.torravel.foreign.system.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ThemeColorModel implements Parcelable {
        public int colorId;
        public String colorName;
        public int colorValue;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order id, name, value must match the private parcel constructor, since Parcel reads
     * fields by position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.colorId);
        dest.writeString(this.colorName);
        dest.writeInt(this.colorValue);
    }

    public ThemeColorModel() {
    }

    /**
     * Private, so instances built from a parcel come only through CREATOR.
     */
    private ThemeColorModel(Parcel in) {
        this.colorId = in.readInt();
        this.colorName = in.readString();
        this.colorValue = in.readInt();
    }

    public static final Parcelable.Creator<ThemeColorModel> CREATOR = new Parcelable.Creator<ThemeColorModel>() {
        @Override
        public ThemeColorModel createFromParcel(Parcel source) {
            return new ThemeColorModel(source);
        }

        @Override
        public ThemeColorModel[] newArray(int size) {
            return new ThemeColorModel[size];
        }
    };
}
