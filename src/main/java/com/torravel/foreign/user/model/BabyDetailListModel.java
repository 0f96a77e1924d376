/*
 * Groups a titled list of `BabyDetailModel` rows and makes the whole list `Parcelable`, so it can
 * be passed between Android components. Each row is written through its own `CREATOR`.
 */
package com.torravel.foreign.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BabyDetailListModel implements Parcelable {

    private String title;
    private List<BabyDetailModel> details;

    public BabyDetailListModel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<BabyDetailModel> getDetails() {
        return details;
    }

    public void setDetails(List<BabyDetailModel> details) {
        this.details = details;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written before the title. The `Parcel` constructor must read the values back
        // in exactly this order, or the fields get swapped or corrupted.
        dest.writeTypedList(this.details);
        dest.writeString(this.title);
    }

    protected BabyDetailListModel(Parcel in) {
        // Rebuilds each row with `BabyDetailModel.CREATOR`. A list that was null when written
        // comes back as null.
        this.details = in.createTypedArrayList(BabyDetailModel.CREATOR);
        this.title = in.readString();
    }

    public static final Parcelable.Creator<BabyDetailListModel> CREATOR = new Parcelable.Creator<BabyDetailListModel>() {
        @Override
        public BabyDetailListModel createFromParcel(Parcel source) {
            return new BabyDetailListModel(source);
        }

        @Override
        public BabyDetailListModel[] newArray(int size) {
            return new BabyDetailListModel[size];
        }
    };

}
