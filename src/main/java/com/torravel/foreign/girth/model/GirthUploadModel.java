/*
 * Carries the ids of records to upload in one array, which Gson writes under the key
 * girth_goal_ids, and passes it between components as a Parcelable.
 */
package com.torravel.foreign.girth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GirthUploadModel implements Parcelable {

    @SerializedName(value = "girth_goal_ids")
    private long[] ids; //上传的数据的id

    public long[] getIds() {
        return ids;
    }

    public void setIds(long[] ids) {
        this.ids = ids;
    }

    public GirthUploadModel() {
    }

    protected GirthUploadModel(Parcel in) {
        // createLongArray reads back what writeLongArray wrote, length first. A null array stays
        // null, so ids may be null after unparceling.
        this.ids = in.createLongArray();
    }

    public static final Parcelable.Creator<GirthUploadModel> CREATOR = new Parcelable.Creator<GirthUploadModel>() {
        @Override
        public GirthUploadModel createFromParcel(Parcel source) {
            return new GirthUploadModel(source);
        }

        @Override
        public GirthUploadModel[] newArray(int size) {
            return new GirthUploadModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLongArray(this.ids);
    }
}
