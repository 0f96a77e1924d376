/*
 * Holds a status code and a notice text that Gson maps from the JSON keys status and notice, and
 * lets them travel in an Intent or Bundle as a Parcel. Both the parcel writer and the parcel
 * constructor use the order status, then notice.
 */
package com.torravel.foreign.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceStatusBean implements Parcelable {

    @SerializedName("status")
    private int status;
    @SerializedName("notice")
    private String notice;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.notice);
    }

    /**
     * Leaves status at 0 and notice null until a setter or Gson fills them.
     */
    public ServiceStatusBean() {

    }

    protected ServiceStatusBean(Parcel in) {
        this.status = in.readInt();
        this.notice = in.readString();
    }

    public static final Creator<ServiceStatusBean> CREATOR = new Creator<ServiceStatusBean>() {
        @Override
        public ServiceStatusBean createFromParcel(Parcel source) {
            return new ServiceStatusBean(source);
        }

        @Override
        public ServiceStatusBean[] newArray(int size) {
            return new ServiceStatusBean[size];
        }
    };

    public String getNotice() {
        return notice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    @Override
    public String toString() {
        // For example, status 1 and notice "ok" give ServiceStatusBean{status=1, notice='ok'}.
        return "ServiceStatusBean{" +
                "status=" + status +
                ", notice='" + notice + '\'' +
                '}';
    }
}
