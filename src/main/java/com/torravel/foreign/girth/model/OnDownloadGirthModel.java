/*
 * Maps a JSON download response through Gson's @SerializedName keys and passes it between
 * components as a Parcelable. The response holds a status code and message, a last-updated time,
 * the girth records and the ids of deleted records. The girth records are parceled with
 * OnGirthModel's own writer and CREATOR. The deleted ids go through the generic list writer as
 * boxed Long values.
 */
package com.torravel.foreign.girth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OnDownloadGirthModel implements Parcelable {

    @SerializedName(value = "status_code")
    private String statusCode;
    @SerializedName(value = "status_message")
    private String statusMessage;
    /**
     * Kept as the raw long from the JSON; no conversion happens in this class.
     */
    @SerializedName(value = "last_updated_at")
    private long lastUpdatedAt;
    @SerializedName(value = "deleted_girth_ids")
    private List<Long> deletedGirthIds;
    @SerializedName(value = "girths")
    private List<OnGirthModel> girths;

    public OnDownloadGirthModel() {
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public long getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public void setLastUpdatedAt(long lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public List<Long> getDeletedGirthIds() {
        return deletedGirthIds;
    }

    public void setDeletedGirthIds(List<Long> deletedGirthIds) {
        this.deletedGirthIds = deletedGirthIds;
    }

    public List<OnGirthModel> getGirths() {
        return girths;
    }

    public void setGirths(List<OnGirthModel> girths) {
        this.girths = girths;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.statusCode);
        dest.writeString(this.statusMessage);
        dest.writeLong(this.lastUpdatedAt);
        // Girths are written before the deleted ids, although the fields are declared the other
        // way round. The constructor must read them in this write order, or both lists are
        // misread.
        dest.writeTypedList(this.girths);
        dest.writeList(this.deletedGirthIds);
    }

    protected OnDownloadGirthModel(Parcel in) {
        this.statusCode = in.readString();
        this.statusMessage = in.readString();
        this.lastUpdatedAt = in.readLong();
        // createTypedArrayList returns null when a null list was written, so girths can be null
        // after unparceling while deletedGirthIds cannot.
        this.girths = in.createTypedArrayList(OnGirthModel.CREATOR);
        // readList appends into an existing list, so one is created first. A null id list, written
        // as -1, comes back as an empty list.
        this.deletedGirthIds = new ArrayList<Long>();
        in.readList(this.deletedGirthIds, Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<OnDownloadGirthModel> CREATOR = new Parcelable.Creator<OnDownloadGirthModel>() {
        @Override
        public OnDownloadGirthModel createFromParcel(Parcel source) {
            return new OnDownloadGirthModel(source);
        }

        @Override
        public OnDownloadGirthModel[] newArray(int size) {
            return new OnDownloadGirthModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
