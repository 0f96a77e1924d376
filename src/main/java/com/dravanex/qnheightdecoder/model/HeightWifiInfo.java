/*
 * Carries the Wi-Fi credentials, server addresses, key and signal strength that a height meter
 * reports, and is sent to receivers by sendWifiInfo. It is Parcelable as five strings followed by
 * rssi, always in the same order in writer and reader. toString masks the secrets, because the
 * sender logs this object. The message type is kept in memory only.
 */
package com.dravanex.qnheightdecoder.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 身高仪Wifi信息模型
 */
public class HeightWifiInfo implements Parcelable {
    private String wifiName;//wifi名称
    private String wifiPassword;//wifi密码
    private String serverUrl;//服务器连接地址
    private String fotaUrl;//设备更新连接地址
    private String encryptionKey;//加密key
    /**
     * Stored as the int the device reports; it is not converted or range-checked here.
     */
    private int rssi;//wifi信号强度

    public HeightWifiInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.wifiName);
        dest.writeString(this.wifiPassword);
        dest.writeString(this.serverUrl);
        dest.writeString(this.fotaUrl);
        dest.writeString(this.encryptionKey);
        // The type field is not written, so a copy rebuilt from a parcel has type 0.
        dest.writeInt(this.rssi);
    }

    /**
     * Must read in the same order as writeToParcel: name, password, server, fota, key, rssi.
     */
    protected HeightWifiInfo(Parcel in) {
        this.wifiName = in.readString();
        this.wifiPassword = in.readString();
        this.serverUrl = in.readString();
        this.fotaUrl = in.readString();
        this.encryptionKey = in.readString();
        this.rssi = in.readInt();
    }

    /**
     * Android looks this field up by name to rebuild instances from an Intent extra.
     */
    public static final Creator<HeightWifiInfo> CREATOR = new Creator<HeightWifiInfo>() {
        @Override
        public HeightWifiInfo createFromParcel(Parcel source) {
            return new HeightWifiInfo(source);
        }

        @Override
        public HeightWifiInfo[] newArray(int size) {
            return new HeightWifiInfo[size];
        }
    };

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public String getFotaUrl() {
        return fotaUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public int getRssi() {
        return rssi;
    }

    public String getWifiName() {
        return wifiName;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public void setFotaUrl(String fotaUrl) {
        this.fotaUrl = fotaUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }

    /**
     * A set password prints as '***' whatever its length, while a null one prints as 'null', so
     * logs show only whether a value is present.
     */
    @Override
    public String toString() {
        // 密码与加密key不输出明文，避免写入日志
        return "HeightWifiInfo{" +
                "wifiName='" + wifiName + '\'' +
                ", wifiPassword='" + (wifiPassword != null ? "***" : null) + '\'' +
                ", serverUrl='" + serverUrl + '\'' +
                ", fotaUrl='" + fotaUrl + '\'' +
                ", encryptionKey='" + (encryptionKey != null ? "***" : null) + '\'' +
                ", rssi=" + rssi +
                '}';
    }

    /** Which list a Wi-Fi info message came in (byte 1 of the device's 86 frames). */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
