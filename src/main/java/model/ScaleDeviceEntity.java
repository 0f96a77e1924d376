/*
 * Describes one scale device as a plain data object that Gson maps to and from JSON by the
 * @SerializedName keys. It holds the mac, the bUserId owner id, the creation time, hardware and
 * software version numbers, device type, names, battery fields, Wi-Fi name and product category.
 * Every field is a boxed type or reference with a getter and setter and no logic, so unset or
 * missing values are null. ScaleDeviceRecord declares the same fields with the same JSON keys, so
 * one JSON object can be read into either class.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ScaleDeviceEntity {

    private Long recordId;

    @SerializedName("mac")
    private String mac;

    @SerializedName("b_user_id")
    private Long bUserId;

    /**
     * Gson parses and writes this Date with the date format set on the Gson instance in use. The
     * getter and setter hand over the same mutable Date object, so changing it afterwards also
     * changes the entity.
     */
    @SerializedName("created_at")
    private Date createdAt;

    @SerializedName("hw_ble_version")
    private Integer hwBleVersion;

    @SerializedName("hw_software_version")
    private Integer hwSoftwareVersion;

    @SerializedName("device_type")
    private Integer deviceType;

    @SerializedName("scale_name")
    private String scaleName;

    @SerializedName("internal_model")
    private String internalModel;

    @SerializedName("demo")
    private String demo;

    private Integer batteryMode;

    /**
     * The JSON key is is_battery_scale while the accessors use batteryScale. Gson reads the field
     * directly, so renaming an accessor does not change the JSON. A null value throws
     * NullPointerException if unboxed in a condition.
     */
    @SerializedName("is_battery_scale")
    private Boolean batteryScale;

    @SerializedName("wifi_name")
    private String wifiName;

    @SerializedName("product_category")
    private Integer productCategory;

    public ScaleDeviceEntity() {}

    public ScaleDeviceEntity(Long recordId) {
        this.recordId = recordId;
    }

    /**
     * Parameters follow field order, and several share a type; hwBleVersion and hwSoftwareVersion
     * are both Integer, for instance. Swapped arguments therefore compile and land in the wrong
     * field.
     */
    public ScaleDeviceEntity(Long recordId, String mac, Long bUserId, Date createdAt, Integer hwBleVersion, Integer hwSoftwareVersion, Integer deviceType, String scaleName, String internalModel, String demo, Integer batteryMode, Boolean batteryScale, String wifiName, Integer productCategory) {
        this.recordId = recordId;
        this.mac = mac;
        this.bUserId = bUserId;
        this.createdAt = createdAt;
        this.hwBleVersion = hwBleVersion;
        this.hwSoftwareVersion = hwSoftwareVersion;
        this.deviceType = deviceType;
        this.scaleName = scaleName;
        this.internalModel = internalModel;
        this.demo = demo;
        this.batteryMode = batteryMode;
        this.batteryScale = batteryScale;
        this.wifiName = wifiName;
        this.productCategory = productCategory;
    }

    public String getDemo() {
        return demo;
    }
    public void setBatteryScale(Boolean batteryScale) {
        this.batteryScale = batteryScale;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Long getBUserId() { return bUserId; }

    public void setProductCategory(Integer productCategory) {
        this.productCategory = productCategory;
    }

    public void setScaleName(String scaleName) { this.scaleName = scaleName; }

    public void setHwSoftwareVersion(Integer hwSoftwareVersion) {
        this.hwSoftwareVersion = hwSoftwareVersion;
    }

    public void setHwBleVersion(Integer hwBleVersion) {
        this.hwBleVersion = hwBleVersion;
    }

    public void setBUserId(Long bUserId) {
        this.bUserId = bUserId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }


    public Long getRecordId() {
        return recordId;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public Boolean getBatteryScale() {
        return batteryScale;
    }

    public String getMac() {
        return mac;
    }

    public Integer getProductCategory() {
        return productCategory;
    }

    public Integer getHwBleVersion() {
        return hwBleVersion;
    }

    public String getScaleName() {
        return scaleName;
    }

    public Integer getHwSoftwareVersion() {
        return hwSoftwareVersion;
    }

    public Integer getBatteryMode() {
        return batteryMode;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setDemo(String demo) {
        this.demo = demo;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    /**
     * Like every setter in this class, it stores the argument without any check; null clears the
     * field.
     */
    public void setBatteryMode(Integer batteryMode) {
        this.batteryMode = batteryMode;
    }
}
