/*
 * A parcelable record of one third-party account link, filled by Gson. thirdParty and createdAt
 * are read from snake_case keys, while boundFlag and status carry no annotation and map to JSON
 * keys spelled exactly like their field names.
 */
package com.torravel.foreign.system.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ThirdAccountsBean implements Parcelable {

    @SerializedName("third_party")
    private String thirdParty;
    @SerializedName("created_at")
    private int createdAt;
    private int boundFlag;
    /** The row state the account list shows: 1 bound, 0 not bound, -1 the account has no password. */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCreatedAt() {
        return createdAt;
    }

    public int getBoundFlag() {
        return boundFlag;
    }

    public void setCreatedAt(int createdAt) {
        this.createdAt = createdAt;
    }

    public String getThirdParty() {
        return thirdParty;
    }

    public void setBoundFlag(int boundFlag) {
        this.boundFlag = boundFlag;
    }

    public void setThirdParty(String thirdParty) {
        this.thirdParty = thirdParty;
    }

    public ThirdAccountsBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order thirdParty, createdAt, boundFlag, status must match the Parcel constructor.
        dest.writeString(this.thirdParty);
        dest.writeInt(this.createdAt);
        dest.writeInt(this.boundFlag);
        dest.writeInt(this.status);
    }

    /**
     * Reads the four fields by position; a new field has to be added at the same place in both
     * this constructor and writeToParcel.
     */
    protected ThirdAccountsBean(Parcel in) {
        this.thirdParty = in.readString();
        this.createdAt = in.readInt();
        this.boundFlag = in.readInt();
        this.status = in.readInt();
    }

    /**
     * Parcel.readList in the list model locates this CREATOR through the class loader it is given.
     */
    public static final Creator<ThirdAccountsBean> CREATOR = new Creator<ThirdAccountsBean>() {
        @Override
        public ThirdAccountsBean createFromParcel(Parcel source) {
            return new ThirdAccountsBean(source);
        }

        @Override
        public ThirdAccountsBean[] newArray(int size) {
            return new ThirdAccountsBean[size];
        }
    };
}
