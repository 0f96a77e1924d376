/*
 * Holds one bound device's details as a Gson-mapped bean: each field is tied by @SerializedName to
 * a snake_case JSON key, and plain getters and setters read and write the fields with no checks.
 * It shares most keys with LocalDeviceListBean and adds firmware, Wi-Fi, company, scale version
 * and user-count fields.
 */
package renvaTra;

import com.google.gson.annotations.SerializedName;

public class LocalDeviceInfoBean {
    @SerializedName("scale_name")
    private String scaleName;
    @SerializedName("internal_model")
    private String internalModel;
    @SerializedName("mac")
    private String mac;
    @SerializedName("bind_timestamp")
    private long bindTimestamp;
    @SerializedName("logo")
    private String logo;
    @SerializedName("firmware_version")
    private int firmwareVersion;
    /**
     * Starts at -1 while the other int fields start at 0; Gson builds the bean through its
     * implicit no-arg constructor, so JSON without a product_category key leaves -1 rather than 0.
     */
    @SerializedName("product_category")
    private int productCategory=-1;
    @SerializedName("wifi_name")
    private String wifiName;
    @SerializedName("model")
    private String model;
    @SerializedName("company")
    private String company;
    @SerializedName("scale_version")
    private int scaleVersion;
    /**
     * The maximum and current user counts are stored separately; nothing here keeps the current
     * count at or below the maximum.
     */
    @SerializedName("user_max_count")
    private int userMaxCount;
    @SerializedName("user_current_count")
    private int userCurrentCount;

    public long getBindTimestamp() {
        return bindTimestamp;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProductCategory(int productCategory) {
        this.productCategory = productCategory;
    }

    public String getWifiName() {
        return wifiName;
    }
    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }

    public void setScaleVersion(int scaleVersion) {
        this.scaleVersion = scaleVersion;
    }

    public void setUserMaxCount(int userMaxCount) {
        this.userMaxCount = userMaxCount;
    }

    public void setUserCurrentCount(int userCurrentCount) {
        this.userCurrentCount = userCurrentCount;
    }

    public String getCompany() {
        return company;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public String getLogo() {
        return logo;
    }

    public String getMac() {
        return mac;
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getModel() {
        return model;
    }

    public int getProductCategory() {
        return productCategory;
    }
    public int getScaleVersion() {
        return scaleVersion;
    }

    public String getScaleName() {
        return scaleName;
    }

    public int getUserCurrentCount() {
        return userCurrentCount;
    }

    public int getUserMaxCount() {
        return userMaxCount;
    }

    public void setBindTimestamp(long bindTimestamp) {
        this.bindTimestamp = bindTimestamp;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setFirmwareVersion(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    /**
     * Lists every field, labelling the timestamp with its JSON key bind_timestamp while the others
     * use field names; string values are quoted, so a null one prints as 'null'.
     */
    @Override
    public String toString() {
        return "LocalDeviceInfoBean{" +
                "scaleName='" + scaleName + '\'' +
                ", internalModel='" + internalModel + '\'' +
                ", mac='" + mac + '\'' +
                ", bind_timestamp=" + bindTimestamp +
                ", logo='" + logo + '\'' +
                ", firmwareVersion=" + firmwareVersion +
                ", productCategory=" + productCategory +
                ", wifiName='" + wifiName + '\'' +
                ", company='" + company + '\'' +
                ", userMaxCount=" + userMaxCount +
                ", userCurrentCount=" + userCurrentCount +
                ", model='" + model + '\'' +
                ", scaleVersion=" + scaleVersion +
                '}';
    }
}
