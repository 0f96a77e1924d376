/*
 * Holds a Wi-Fi SSID and password so they can be sent through an Android Parcel, for example
 * between components.
 */
package com.torravel.foreign.wifidevice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class WiFiModel implements Parcelable {

    public String ssid;
    public String password;

    public WiFiModel() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ssid);
        dest.writeString(this.password);

    }

    /**
     * The fields are read in the order writeToParcel wrote them (ssid, then password); changing
     * one order without the other mixes up the values.
     */
    protected WiFiModel(Parcel in) {
        this.ssid = in.readString();
        this.password = in.readString();

    }


    public static final Creator<WiFiModel> CREATOR = new Creator<WiFiModel>() {
        @Override
        public WiFiModel createFromParcel(Parcel source) {
            return new WiFiModel(source);
        }

        @Override
        public WiFiModel[] newArray(int size) {
            return new WiFiModel[size];
        }
    };
}
