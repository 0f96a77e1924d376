/*
 * Holds one bound scale: its MAC, names, bind time, versions, upload state and an optional
 * DeviceInfoModel. Most type predicates read deviceInfo.scaleType first and fall back to the
 * model's own scaleType, logging an error when deviceInfo is missing. buildUploadRequest packs the
 * bind into a JSON string request parameter. writeToParcel and the Parcel constructor write and
 * read the fields in one shared order, and CREATOR rebuilds instances from a Parcel.
 */
package com.torravel.foreign.measure.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.other.data.DateUtils;

import java.util.Date;

import logging.LogUtils;
import ixnoRia.StringUtils;

public class TorraVelDeviceModel implements Parcelable {
    public String wifiName;
    public String mac;
    public Date bindTime;
    public String scaleName;
    public String internalModel;
    /**
     * Used as the fallback code when deviceInfo is null, both by the type predicates and by
     * getModelName's name table.
     */
    public Integer scaleType;
    public String alias;
    public Integer uploadStatus;
    /**
     * The predicates compare this boxed value with int literals, so it is unboxed there and a null
     * would throw a NullPointerException.
     */
    public Integer deviceType = 0;
    public DeviceInfoModel deviceInfo;
    public Integer hasBind = 0;
    public Integer hwBleVersion;  //硬件BLE版本
    public Integer hwSoftwareVersion;  //软件版本号
    public boolean isBatteryScale; //是否为电池秤
    /**
     * The parcel write stores a null here as 0, so after a parcel round trip this is never null.
     */
    public Long bindUserId;//哪个用户绑定了此秤
    public int productCategory; //产品类型
    /**
     * Carried only through the parcel; it is absent from the upload JSON and from toString.
     */
    public Long serverId;
    public Integer decoderType; //解码类型 (the catalogue's, as the bind found it)


    public TorraVelDeviceModel() {

    }

    public DeviceInfoModel getDeviceInfo() {
        return deviceInfo;
    }

    public String getDeviceInfoInternalModel() {
        // Returns an empty string when deviceInfo is null, even though internalModel itself may
        // also be null when deviceInfo exists.
        return (null != deviceInfo) ? deviceInfo.internalModel : "";
    }

    public String getDisplayName() {
        // A null, empty or whitespace-only alias falls back to getModelName. getNameOrDefault
        // tests only isEmpty, so for an alias of " " this returns the model name while
        // getNameOrDefault returns " ".
        return StringUtils.isBlank(alias) ? getModelName() : alias;
    }
    public boolean isQnScale() {
        // Calls equals on both fields, so a null scaleName or internalModel throws a
        // NullPointerException instead of returning false.
        return scaleName.equals("QN-Scale") && internalModel.equals("0000");
    }

    public String getDeviceInfoExtra() {
        return (null != deviceInfo) ? deviceInfo.extra : "";
    }

    public boolean isHeightIntegratedScale() {

        if (null != deviceInfo) {
            // Codes 15 and 18 both count here. Without deviceInfo this logs and returns false, and
            // unlike most predicates it does not fall back to the own scaleType.
            return deviceInfo.scaleType == 15 || deviceInfo.scaleType == 18;
        } else {
            LogUtils.error(this.getClass().getSimpleName(), "判断是否为身高一体机时设备信息为null");
            return false;
        }
    }

    public boolean isType15Scale() {
        if (null != deviceInfo) {
            // Has no fallback and no log: a missing deviceInfo simply gives false.
            return deviceInfo.scaleType == 15;
        } else {
            return false;
        }
    }

    public boolean isType1Scale() {
        return deviceType == 1;
    }

    public boolean isType8Scale() {
        if (null != deviceInfo) {
            return deviceInfo.scaleType == 8;
        } else {
            LogUtils.error(this.getClass().getSimpleName(), "判断是否为双模秤时设备信息为null");
            // Falls back to the own boxed scaleType, which is unboxed for the comparison, so a
            // null scaleType throws here.
            return scaleType == 8;
        }
    }

    public boolean isSingleBleEightElectrodeScale() {
        if (null != deviceInfo) {
            return deviceInfo.scaleType == 16;
        } else {
            LogUtils.error(this.getClass().getSimpleName(), "判断是否为单蓝牙八电极秤时设备信息为null");
            return scaleType == 16;
        }
    }

    public boolean isSingleBleVa21Scale() {
        if (null != deviceInfo) {
            return deviceInfo.scaleType == 21;
        } else {
            LogUtils.error(this.getClass().getSimpleName(), "判断是否为单蓝牙va秤时设备信息为null");
            return scaleType == 21;
        }
    }

    public boolean isSingleBleVa17Scale() {
        if (null != deviceInfo) {
            return deviceInfo.scaleType == 17;
        } else {
            LogUtils.error(this.getClass().getSimpleName(), "判断是否为单蓝牙va秤时设备信息为null");
            return scaleType == 17;
        }
    }

    public boolean isWifiScale() {
        // When deviceType is 2 the OR short-circuits. Otherwise scaleName is dereferenced and must
        // not be null.
        return deviceType == 2 || scaleName.equals("QN-Wifi");
    }

    public boolean isType9Scale() {
        if (null != deviceInfo) {
            return deviceInfo.scaleType == 9;
        } else {
            LogUtils.error(this.getClass().getSimpleName(), "判断是否为触摸秤时设备信息为null");
            return scaleType == 9;
        }
    }

    public boolean isQnHs2Scale() {
        // Requires deviceInfo with no fallback. Putting the literal first makes a null scaleName
        // give false.
        return null != deviceInfo && deviceInfo.scaleType == 18 && "QN-HS2".equals(this.scaleName);
    }

    public boolean isType12Scale() {
        if (null != deviceInfo) {
            return deviceInfo.scaleType == 12;
        } else {
            LogUtils.error(this.getClass().getSimpleName(), "判断是否为八电极秤时设备信息为null");
            return scaleType == 12;
        }
    }

    public boolean isDualModeScale() {
        if (null != deviceInfo) {
            return deviceInfo.scaleType == 11;
        } else {
            LogUtils.error(this.getClass().getSimpleName(), "判断是否为双模秤时设备信息为null");
            return scaleType == 11;
        }
    }

    public boolean isMultiModeScale(){
        // True for codes 11, 12, 17 or 21. When deviceInfo is null and none matches, each of the
        // four checks logs its own error.
        return isDualModeScale() || isType12Scale() || isSingleBleVa17Scale() || isSingleBleVa21Scale();
    }

    public String getNameOrDefault() {


        // Unlike getDisplayName, a whitespace-only alias is returned as is. The fallback skips
        // both scaleName and the code table, going straight to the literal default.
        if (alias != null && !alias.isEmpty()) {
            return alias;
        } else {
            if (null != deviceInfo && null != deviceInfo.modelName) {
                return deviceInfo.modelName;
            }
            return "Yolanda";
        }


    }

    /**
     * A present deviceInfo's modelName wins; without one the bound scale's name stands. A null
     * scaleType gives "Yolanda"; an unlisted code gives lowercase "yolanda".
     */
    public String getModelName() {
        if (null != deviceInfo) {
            return null != deviceInfo.modelName ? deviceInfo.modelName : scaleName;
        }
        if (this.scaleType == null) {
            return "Yolanda";
        }
        // Reached only without deviceInfo. For example, scaleType 3 gives "CS30A", while 9 falls
        // to the default.
        switch (this.scaleType) {
            case 0:
                return "CS20A";
            case 1:
                return "CS10C";
            case 2:
                return "CS10";
            case 3:
                return "CS30A";
            case 4:
                return "CS20E";
            case 5:
                return "CS20F";
            case 6:
                return "CS20G";
            case 7:
                return "CS30C";
            default:
                return "yolanda";
        }
    }

    public com.torravel.foreign.domain.base.http.RequestParams buildUploadRequest() {
        JsonObject json = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        JsonObject jsonObject = new JsonObject();
        // A single bind object goes into a one-element "device_binds" array. Note that alias
        // travels under the key "demo".
        jsonObject.addProperty("mac", mac);
        jsonObject.addProperty("scale_name", this.scaleName);
        jsonObject.addProperty("internal_model", this.internalModel);
        jsonObject.addProperty("demo", this.alias);
        jsonObject.addProperty("hw_ble_version", this.hwBleVersion);
        jsonObject.addProperty("hw_software_version", this.hwSoftwareVersion);
        jsonObject.addProperty("device_type", this.deviceType);
        jsonObject.addProperty("wifi_name", this.wifiName);
        jsonObject.addProperty("product_category", this.productCategory);
        jsonObject.addProperty("created_at", DateUtils.toEpochSeconds(bindTime));
        jsonArray.add(jsonObject);
        json.add("device_binds", jsonArray);
        com.torravel.foreign.domain.base.http.RequestParams params = new com.torravel.foreign.domain.base.http.RequestParams();
        // The whole JSON tree is sent as one string parameter named "device_json", not as separate
        // form fields.
        params.put("device_json", json.toString());
        return params;
    }

    public String getFormattedBindTime() {
        // Gives an empty string when no bind time is set.
        return bindTime != null ? DateUtils.formatWithPattern(bindTime, DateUtils.DATE_TIME_PATTERN) : "";
    }


    @Override
    public String toString() {
        // Omits serverId and decoderType.
        return "TorraVelDeviceModel{" +
                "mac='" + mac + '\'' +
                ", bindTime=" + bindTime +
                ", scaleName='" + scaleName + '\'' +
                ", internalModel='" + internalModel + '\'' +
                ", scaleType=" + scaleType +
                ", alias='" + alias + '\'' +
                ", uploadStatus=" + uploadStatus +
                ", deviceType=" + deviceType +
                ", deviceInfo=" + deviceInfo +
                ", hasBind=" + hasBind +
                ", hwBleVersion=" + hwBleVersion +
                ", hwSoftwareVersion=" + hwSoftwareVersion +
                ", isBatteryScale=" + isBatteryScale +
                ", wifiName='" + wifiName + '\'' +
                ", bindUserId=" + bindUserId +
                ", productCategory=" + productCategory +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads fields in exactly this order. Any field added, removed or
        // reordered here must change there too, or every later read gets the wrong value.
        dest.writeString(this.mac);
        // -1 marks a missing bind time
        dest.writeLong(this.bindTime != null ? this.bindTime.getTime() : -1);
        dest.writeString(this.scaleName);
        dest.writeString(this.internalModel);
        dest.writeValue(this.scaleType);
        dest.writeString(this.alias);
        dest.writeValue(this.uploadStatus);
        dest.writeValue(this.deviceType);
        dest.writeParcelable(this.deviceInfo, flags);
        dest.writeValue(this.hasBind);
        dest.writeValue(this.hwBleVersion);
        dest.writeValue(this.hwSoftwareVersion);
        dest.writeByte(this.isBatteryScale ? (byte) 1 : (byte) 0);
        // A null bindUserId is written as 0, so the reader cannot tell it apart from a real 0.
        dest.writeLong(bindUserId != null ? bindUserId : 0);
        dest.writeInt(productCategory);
        dest.writeValue(this.serverId);
        dest.writeValue(this.decoderType);
    }

    protected TorraVelDeviceModel(Parcel in) {
        // These defaults are overwritten by the reads below; a null written with writeValue comes
        // back as null.
        this.deviceType = 0;
        this.hasBind = 0;
        this.mac = in.readString();
        long tmpBindTime = in.readLong();
        // A real bind time of exactly -1 ms would also come back as null.
        this.bindTime = tmpBindTime == -1 ? null : new Date(tmpBindTime);
        this.scaleName = in.readString();
        this.internalModel = in.readString();
        this.scaleType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.alias = in.readString();
        this.uploadStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.deviceType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.deviceInfo = in.readParcelable(DeviceInfoModel.class.getClassLoader());
        this.hasBind = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hwBleVersion = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hwSoftwareVersion = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isBatteryScale = in.readByte() != 0;
        // Always stores a boxed long, so a null from before parcelling comes back as 0.
        bindUserId = in.readLong();
        productCategory = in.readInt();
        this.serverId = (Long) in.readValue(Long.class.getClassLoader());
        this.decoderType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild instances through the protected Parcel constructor and to
     * allocate typed arrays.
     */
    public static final Creator<TorraVelDeviceModel> CREATOR = new Creator<TorraVelDeviceModel>() {
        @Override
        public TorraVelDeviceModel createFromParcel(Parcel source) {
            return new TorraVelDeviceModel(source);
        }

        @Override
        public TorraVelDeviceModel[] newArray(int size) {
            return new TorraVelDeviceModel[size];
        }
    };
}
