/*
 * Describes one measuring device and which body metrics it reports. The int metric fields such as
 * weight, bmi and bodyfat act as on/off flags, and the has… methods read them back as booleans.
 * Static factories fill in presets by device type, with create choosing among them. resolveMethod
 * turns method, forceFlag and internalModel into a measuring method, and asks ConfigStore when
 * method is 5. The object moves between Android components as a Parcelable, so writeToParcel and
 * the Parcel constructor must handle the same fields in the same order, and fields left out of
 * that sequence come back at their defaults.
 */
package com.torravel.foreign.measure.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torravel.foreign.domain.other.config.ConfigStore;

public class DeviceInfoModel implements Parcelable {
    public long id;

    public String scaleName;/*秤名*/
    public String internalModel;
    public String logo;
    public String icon;
    public String company;//公司品牌
    /** The account the device is registered to (AboutActivity's company row); not parcelled. */
    public String accountName;
    public int decoderType = 0;//解码类型
    /**
     * method feeds resolveMethod. Values 1 to 4 are kept as they are, 5 defers to ConfigStore, and
     * anything else becomes 4 unless forceFlag is 1.
     */
    public int method = 0;//量测方式
    public String showName;//显示名称
    public int reportType = 0;
    public int bodyshape = 0;
    public int ffm = 0;/*去脂体重*/
    public int weight = 0;
    public int bmi = 0;
    public int bodyfat = 0;
    public int subfat = 0;//皮下脂肪
    public int visfat = 0;//内脏脂肪等级
    public int water = 0;
    public int muscle = 0;
    public int bone;/*骨量*/
    public int skeletalMuscle;//骨骼肌肉
    public int protein;//蛋白质
    public int bmr;//基础代谢
    public int bodyage;//身体年龄
    /** 1 直接使用 method */
    public int forceFlag = 0;
    public int deviceType = 0;//0体脂称, 1手环, 2体脂器，3身高器
    /**
     * Left false by createNoFlags and createScaleNoFlags. It is not written to the parcel either,
     * so an unparcelled copy always has false.
     */
    public boolean enabled;

    /**
     * No factory sets hasOption or hasOther, and neither is parcelled, so both stay 0 unless
     * assigned directly.
     */
    public int hasOption;
    public int hasOther;

    public String bandName = "Acme";
    public int scaleType = 0;
    public int category = 0;
    public String deviceLogo;
    public int deviceStatus = 1;

    public String extraUrl;

    /**
     * 开始页网页地址
     */
    public String startPageUrl;

    /**
     * 限制支持的app列表
     */
    public String limitSupportApps;

    // Device-model info from the server (the device-info table); not written to the parcel.
    public String code;
    public String productName;
    public String modelName;
    public String iconUrl;
    public String imageUrl;
    public String logoUrl;
    public String backgroundUrl;
    public String buyUrl;
    public String helpUrl;
    public String description;
    public String colorStyle;
    public String extra;
    public String extraConfig;
    public String features;
    public String remark;
    public String brandName;
    public Integer brandId;
    public Integer measureMethod;
    public Integer algorithm;
    public Integer total;
    public Integer offset;
    public Integer rows;
    public Integer width;
    public Integer height;
    public Integer displayMode;
    public Integer unitType;
    public Integer maxValue;
    public Integer minValue;
    public Integer bluetoothType;
    public Integer protocolType;
    public Integer skeletalMuscleIndex;
    public Integer version;
    public Integer supportWifi;
    public Integer supportHeartRate;
    public Integer supportBaby;

    /**
     * A body-fat scale with every metric on, for a device that has no stored device info.
     */
    /** A height meter with a scale (deviceType 3): it measures height too. */
    public boolean isHeightWeightScale() {
        return deviceType == 3;
    }

    /** The CP30A height meter, known by its scale name. */
    public boolean isCp30a() {
        return scaleName != null && scaleName.toUpperCase().contains("CP30A");
    }

    /**
     * Gives the same preset as createScale, including enabled true and method 5.
     */
    public static DeviceInfoModel createDefault(String scaleName, String internalModel) {
        return createScale(scaleName, internalModel);
    }

    /**
     * Records typed in by hand: weight and BMI only.
     */
    public static DeviceInfoModel createManualInput(String scaleName, String internalModel) {
        // method stays 0, so with forceFlag 0 resolveMethod gives 4 for these records, or 2 when
        // internalModel is 00BC.
        DeviceInfoModel infoModel = new DeviceInfoModel();
        infoModel.scaleName = scaleName;
        infoModel.internalModel = internalModel;
        infoModel.weight = 1;
        infoModel.bmi = 1;
        infoModel.deviceType = 0;
        infoModel.enabled = true;
        return infoModel;
    }

    /**
     * 创建身高体重秤
     */
    public static DeviceInfoModel createHeightMeter(String scaleName, String internalModel){
        // No metric flag is set, so every has… check returns false, and method stays 0.
        DeviceInfoModel infoModel = new DeviceInfoModel();
        infoModel.scaleName = scaleName;
        infoModel.internalModel = internalModel;
        infoModel.showName = "Height-Meter";
        infoModel.deviceType = 3;
        infoModel.enabled = true;
        return infoModel;
    }

    /**
     * 创建全量体脂称
     */
    public static DeviceInfoModel createFull(String scaleName, String internalModel){
        // decoderType stays 0 and method is 1, so resolveMethod keeps 1 unless internalModel is
        // 00BC.
        DeviceInfoModel infoModel = new DeviceInfoModel();
        infoModel.scaleName = scaleName;
        infoModel.internalModel = internalModel;
        infoModel.weight = 1;
        infoModel.bmi = 1;
        infoModel.bodyfat = 1;
        infoModel.ffm = 1;
        infoModel.skeletalMuscle = 1;
        infoModel.water = 1;
        infoModel.method = 1;
        infoModel.deviceType = 0;
        infoModel.enabled = true;

        return infoModel;
    }

    /**
     * Weight, BMI and body fat are on and the rest are off. method is 4, so resolveMethod returns
     * 4 without consulting ConfigStore. enabled is left false.
     */
    public static DeviceInfoModel createScaleNoFlags(String scaleName, String internalModel){
        DeviceInfoModel deviceInfoModel = new DeviceInfoModel();
        deviceInfoModel.scaleName = scaleName;
        deviceInfoModel.internalModel = internalModel;
        deviceInfoModel.method = 4;
        deviceInfoModel.showName = "Scale";
        deviceInfoModel.deviceType = 0;
        deviceInfoModel.decoderType = 7;
        deviceInfoModel.weight = 1;
        deviceInfoModel.bmi = 1;
        deviceInfoModel.bodyfat = 1;
        deviceInfoModel.subfat = 0;
        deviceInfoModel.water = 0;
        deviceInfoModel.muscle = 0;
        deviceInfoModel.bone = 0;
        deviceInfoModel.protein = 0;
        deviceInfoModel.bmr = 0;
        deviceInfoModel.bodyage = 0;
        return deviceInfoModel;
    }

    /**
     * 按设备类型创建, 不设置 enabled
     */
    public static DeviceInfoModel createNoFlags(String scaleName, String internalModel, int deviceType){
        // Any deviceType other than 3 takes the scale branch, which sets the same fields as
        // createScaleNoFlags. That means deviceType 1 gets a scale preset here, unlike in create.
        if(deviceType == 3){
            DeviceInfoModel infoModel = new DeviceInfoModel();
            infoModel.scaleName = scaleName;
            infoModel.internalModel = internalModel;
            infoModel.showName = "Height-Meter";
            infoModel.deviceType = 3;
            return infoModel;
        }
        DeviceInfoModel infoModel = new DeviceInfoModel();
        infoModel.scaleName = scaleName;
        infoModel.internalModel = internalModel;
        infoModel.method = 4;
        infoModel.showName = "Scale";
        infoModel.deviceType = 0;
        infoModel.decoderType = 7;
        infoModel.weight = 1;
        infoModel.bmi = 1;
        infoModel.bodyfat = 1;
        infoModel.subfat = 0;
        infoModel.water = 0;
        infoModel.muscle = 0;
        infoModel.bone = 0;
        infoModel.protein = 0;
        infoModel.bmr = 0;
        infoModel.bodyage = 0;
        return infoModel;
    }

    /**
     * 创建体脂称
     */
    public static DeviceInfoModel createScale(String scaleName, String internalModel){
        DeviceInfoModel infoModel = new DeviceInfoModel();
        infoModel.scaleName = scaleName;
        infoModel.internalModel = internalModel;
        // Method 5 makes resolveMethod take its value from ConfigStore instead of a fixed number.
        infoModel.method = 5;
        infoModel.showName = "Scale";
        infoModel.deviceType = 0;
        infoModel.decoderType = 7;
        infoModel.weight = 1;
        infoModel.bmi = 1;
        infoModel.bodyfat = 1;
        infoModel.subfat = 1;//皮下脂肪
        infoModel.water = 1;
        infoModel.muscle = 1;
        infoModel.bone = 1;
        infoModel.protein = 1;//蛋白质
        infoModel.bmr = 1;//基础代谢
        infoModel.bodyage = 1;
        infoModel.enabled = true;

        return infoModel;
    }

    public static DeviceInfoModel createQnBand(String scaleName, String internalModel){
        DeviceInfoModel infoModel = new DeviceInfoModel();
        infoModel.scaleName = scaleName;
        infoModel.internalModel = internalModel;
        infoModel.showName = "QN-Band";
        infoModel.deviceType = 1;
        infoModel.enabled = true;

        return infoModel;
    }
    /**
     * Chooses a preset by deviceType: 3 gives createHeightMeter and 1 gives createQnBand. Every
     * other value, including 0 and 2, gives createScale, so the returned deviceType is 0 in that
     * case.
     */
    public static DeviceInfoModel create(String scaleName, String internalModel, int deviceType){
        if(deviceType == 3){
            return createHeightMeter(scaleName, internalModel);
        }else if(deviceType == 1){
            return createQnBand(scaleName, internalModel);
        }else {
            return createScale(scaleName, internalModel);
        }
    }


    @Override
    public String toString() {
        // The output leaves out the server-side fields, accountName, enabled, hasOption, hasOther,
        // deviceStatus and extraUrl.
        return "DeviceInfoModel{" +
                "id=" + id +
                ", scaleName='" + scaleName + '\'' +
                ", internalModel='" + internalModel + '\'' +
                ", logo='" + logo + '\'' +
                ", icon='" + icon + '\'' +
                ", company='" + company + '\'' +
                ", decoderType=" + decoderType +
                ", method=" + method +
                ", showName='" + showName + '\'' +
                ", reportType=" + reportType +
                ", bodyshape=" + bodyshape +
                ", ffm=" + ffm +
                ", weight=" + weight +
                ", bmi=" + bmi +
                ", bodyfat=" + bodyfat +
                ", subfat=" + subfat +
                ", visfat=" + visfat +
                ", water=" + water +
                ", muscle=" + muscle +
                ", bone=" + bone +
                ", skeletalMuscle=" + skeletalMuscle +
                ", protein=" + protein +
                ", bmr=" + bmr +
                ", bodyage=" + bodyage +
                ", forceFlag=" + forceFlag +
                ", deviceType=" + deviceType +
                ", scaleType=" + scaleType +
                ", category=" + category +
                ", bandName='" + bandName + '\'' +
                ", deviceLogo='" + deviceLogo + '\'' +
                ", startPageUrl'" + startPageUrl + '\'' +
                ", limitSupportApps'" + limitSupportApps + '\'' +
                '}';
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format, and the Parcel constructor reads the same sequence.
        // Any field added, removed or moved here must change in both places, or every later value
        // shifts into the wrong field.
        dest.writeLong(this.id);
        dest.writeString(this.scaleName);
        dest.writeString(this.internalModel);
        dest.writeString(this.logo);
        dest.writeString(this.icon);
        dest.writeString(this.company);
        dest.writeInt(this.decoderType);
        dest.writeInt(this.method);
        dest.writeString(this.showName);
        dest.writeInt(this.reportType);
        dest.writeInt(this.bodyshape);
        dest.writeInt(this.ffm);
        dest.writeInt(this.weight);
        dest.writeInt(this.bmi);
        dest.writeInt(this.bodyfat);
        dest.writeInt(this.subfat);
        dest.writeInt(this.visfat);
        dest.writeInt(this.water);
        dest.writeInt(this.muscle);
        dest.writeInt(this.bone);
        dest.writeInt(this.skeletalMuscle);
        dest.writeInt(this.protein);
        dest.writeInt(this.bmr);
        dest.writeInt(this.bodyage);
        dest.writeInt(this.forceFlag);

        dest.writeString(this.bandName);
        // decoderType is written a second time here and read back a second time at the same
        // position, so both copies must stay paired.
        dest.writeInt(this.decoderType);
        dest.writeInt(this.scaleType);

        dest.writeInt(this.category);
        dest.writeInt(this.deviceType);
        dest.writeInt(this.deviceStatus);

        dest.writeString(this.deviceLogo);
        dest.writeString(this.extraUrl);
        dest.writeString(this.startPageUrl);
        dest.writeString(this.limitSupportApps);
    }

    /**
     * Restores fields in the order writeToParcel wrote them. Fields that were never written, such
     * as enabled, accountName, hasOption and the server fields, keep their initializer values, so
     * enabled is false and hasOption is 0.
     */
    protected DeviceInfoModel(Parcel in) {
        this.id = in.readLong();
        this.scaleName = in.readString();
        this.internalModel = in.readString();
        this.logo = in.readString();
        this.icon = in.readString();
        this.company = in.readString();
        this.decoderType = in.readInt();
        this.method = in.readInt();
        this.showName = in.readString();
        this.reportType = in.readInt();
        this.bodyshape = in.readInt();
        this.ffm = in.readInt();
        this.weight = in.readInt();
        this.bmi = in.readInt();
        this.bodyfat = in.readInt();
        this.subfat = in.readInt();
        this.visfat = in.readInt();
        this.water = in.readInt();
        this.muscle = in.readInt();
        this.bone = in.readInt();
        this.skeletalMuscle = in.readInt();
        this.protein = in.readInt();
        this.bmr = in.readInt();
        this.bodyage = in.readInt();
        this.forceFlag = in.readInt();

        this.bandName = in.readString();
        // Overwrites the decoderType read earlier with the second copy, which was written at this
        // same position.
        this.decoderType = in.readInt();
        this.scaleType = in.readInt();

        this.category = in.readInt();
        this.deviceType = in.readInt();
        this.deviceStatus = in.readInt();

        this.deviceLogo = in.readString();
        this.extraUrl = in.readString();
        this.startPageUrl = in.readString();
        this.limitSupportApps = in.readString();
    }

    /**
     * Leaves every field at its declared initializer. The factories start from this and then set
     * their preset fields.
     */
    public DeviceInfoModel() {
    }

    /**
     * Android's Parcelable contract requires this public static CREATOR to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Creator<DeviceInfoModel> CREATOR = new Creator<DeviceInfoModel>() {
        @Override
        public DeviceInfoModel createFromParcel(Parcel source) {
            return new DeviceInfoModel(source);
        }

        @Override
        public DeviceInfoModel[] newArray(int size) {
            return new DeviceInfoModel[size];
        }
    };

    /**
     * Each has… check treats any non-zero value as on, so values other than 1, negatives included,
     * also count.
     */
    public boolean hasOption(){
        return hasOption != 0;
    }

    public boolean hasSubfat(){
        return subfat != 0;
    }

    public boolean hasVisfat(){
        return visfat != 0;
    }

    public boolean hasWater(){
        return water != 0;
    }

    public boolean hasWeight() {
        return weight != 0;
    }

    public boolean hasBmr() {
        return bmr != 0;
    }

    public boolean hasBodyage() {
        return bodyage != 0;
    }

    /**
     * No factory sets category, so this check and the other category checks depend on a value
     * assigned directly or read from a parcel.
     */
    public boolean isCategory8() {
        return category == 8;
    }

    public boolean hasBodyfat() {
        return bodyfat != 0;
    }

    public boolean hasBodyshape() {
        return bodyshape != 0;
    }

    public boolean hasFfm() {
        return ffm != 0;
    }

    public boolean hasBone() {
        return bone != 0;
    }

    public boolean hasOther() {
        return hasOther != 0;
    }

    public String getCompany() {
        return company;
    }

    public boolean isCategory15() {
        return category == 15;
    }

    public boolean isReportTypeOne() {
        return reportType == 1;
    }

    public boolean isCategory16() {
        return category == 16;
    }

    public boolean isCategory12() {
        return category == 12;
    }

    public boolean isCategory15Or18() {
        return category == 15 || category == 18;
    }

    public boolean isDeviceType2() {
        return deviceType == 2;
    }

    public boolean isCategory11() {
        return category == 11;
    }

    public boolean hasBmi() {
        return bmi != 0;
    }

    public boolean hasProtein() {
        return protein != 0;
    }

    public boolean hasSkeletalMuscle() {
        return skeletalMuscle != 0;
    }

    public boolean hasMuscle() {
        return muscle != 0;
    }

    /**
     * 根本秤和type判断使用哪种测量方法
     */
    public int resolveMethod(){
        // Starts at 4, the value that any unrecognised method falls back to.
        int result = 4;
        // With forceFlag 1, method is returned untouched, even 0 or 5, and the 00BC override is
        // skipped. On every other path internalModel is dereferenced, so it must be non-null or
        // equalsIgnoreCase throws NullPointerException.
        if (forceFlag == 1) {
            result = method;
        } else {
            // For example, method 3 gives 3, method 0 or 7 gives 4, and method 5 goes to
            // ConfigStore.
            if (method == 1 || method == 2 || method == 3 || method == 4) {
                result = method;
            } else {
                if (method != 5) {
                    result = 4;
                } else {
                    // In this branch method is 5, so _method always ends up 5.
                    int _method = 5;
                    if (method != 0) {
                        _method = method;
                    }
                    // Calls ConfigStore with the measure_method key, 5 and 0L, and the result here
                    // is whatever ConfigStore returns.
                    result = ConfigStore.INSTANCE.getInt("measure_method", _method, 0L);
                }
            }
            /* 内部型号 00BC 固定使用方式 2 */
            if (internalModel.equalsIgnoreCase("00BC")) {
                // Applied after the ConfigStore read, so a device whose internal model is 00BC in
                // any letter case gets 2 even when method is 5 or 7.
                result = 2;
            }
        }
        return result;
    }

    /**
     * 是否是QN-HS2
     */
    public boolean isQnHs2(){
        // Both this check and isQnHs need category 18 and an exact, case-sensitive scaleName
        // match. equals is called on the constant, so a null scaleName just gives false.
        return category == 18 && "QN-HS2".equals(scaleName);
    }

    /**
     * 是否是QN-HS
     */
    public boolean isQnHs(){
        return category == 18 && "QN-HS".equals(scaleName);
    }

}
