/*
 * Holds three strings decoded from the JSON keys server_url, ota_url and secret_key, and can be
 * passed between Android components as a Parcel. writeToParcel and the Parcel constructor handle
 * them in the order serverUrl, otaUrl, secretKey. Because all three are strings, reordering one
 * side alone would raise no error but would swap values.
 */
package com.torravel.foreign.measure.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WspNetWorkInfoBean implements Parcelable {

    @SerializedName("server_url")
    private String serverUrl;
    @SerializedName("ota_url")
    private String otaUrl;
    @SerializedName("secret_key")
    private String secretKey;

    public WspNetWorkInfoBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serverUrl);
        dest.writeString(this.otaUrl);
        dest.writeString(this.secretKey);
    }

    protected WspNetWorkInfoBean(Parcel in) {
        this.serverUrl = in.readString();
        this.otaUrl = in.readString();
        this.secretKey = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WspNetWorkInfoBean> CREATOR = new Creator<WspNetWorkInfoBean>() {
        @Override
        public WspNetWorkInfoBean createFromParcel(Parcel source) {
            return new WspNetWorkInfoBean(source);
        }

        @Override
        public WspNetWorkInfoBean[] newArray(int size) {
            return new WspNetWorkInfoBean[size];
        }
    };

    public String getOtaUrl() {
        return otaUrl;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setOtaUrl(String otaUrl) {
        this.otaUrl = otaUrl;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    @Override
    public String toString() {
        // Includes all three fields in the output, for example WspNetWorkInfoBean{serverUrl='a',
        // otaUrl='b', secretKey='c'}. A null field prints as null inside the quotes.
        return "WspNetWorkInfoBean{" +
                "serverUrl='" + serverUrl + '\'' +
                ", otaUrl='" + otaUrl + '\'' +
                ", secretKey='" + secretKey + '\'' +
                '}';
    }
}
