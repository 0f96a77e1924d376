/*
 * Holds one bound device as mutable state. It carries identity text, the owning userId, Integer
 * type and hardware version codes, free-text fields, and the bind time, upload status and
 * serverId. The all-argument constructor fills the stored columns in order. scaleType,
 * productCategory and sendBackup are outside the constructor and can be set only through setters,
 * so a freshly read object has them as null, null and false. TorraVelBackupDevice extends this
 * class without adding members, so it carries the same state and accessors.
 */
package measure;

import java.util.Date;

/**
 * A device bound to a user, stored in TORRA_VEL_DEVICE.
 */
public class TorraVelDevice {

    /**
     * Record key, read and written through getRecordId and setRecordId rather than getId.
     */
    private Long id;
    private String mac;
    private String scaleName;
    private Long userId;
    private String model;
    private String internalModel;
    /**
     * deviceType and decoderType are Integer codes that this class does not interpret.
     */
    private Integer deviceType;
    private Integer decoderType;
    /**
     * Three separate version numbers. Being boxed, an unknown version is null rather than 0.
     */
    private Integer hwBleVersion;
    private Integer hwSoftwareVersion;
    private Integer hwWifiVersion;
    /**
     * alias, demo, productId, remark and wifiName are free text, stored and returned without
     * checks.
     */
    private String alias;
    private String demo;
    private String productId;
    private String remark;
    private String wifiName;
    /**
     * The Date reference is stored and returned as is. Mutating a Date obtained from getBindTime,
     * or one passed to setBindTime, changes this device's bind time as well.
     */
    private Date bindTime;
    /**
     * uploadStatus and serverId are separate fields, and setting one does not update the other.
     */
    private Integer uploadStatus;
    private Long serverId;

    /**
     * Leaves every boxed field null and sendBackup false.
     */
    public TorraVelDevice() {
    }

    /** Used by TorraVelDeviceDao.readEntity; arguments follow the table's column order. */
    public TorraVelDevice(Long id, String mac, String scaleName, Long userId, String model, String internalModel, Integer deviceType, Integer decoderType, Integer hwBleVersion, Integer hwSoftwareVersion, Integer hwWifiVersion, String alias, String demo, String productId, String remark, String wifiName, Date bindTime, Integer uploadStatus, Long serverId) {
        // Each argument goes to the same-named field without any check. alias, demo, productId,
        // remark and wifiName are five adjacent Strings, so transposing any two still compiles and
        // swaps them silently.
        this.id = id;
        this.mac = mac;
        this.scaleName = scaleName;
        this.userId = userId;
        this.model = model;
        this.internalModel = internalModel;
        this.deviceType = deviceType;
        this.decoderType = decoderType;
        this.hwBleVersion = hwBleVersion;
        this.hwSoftwareVersion = hwSoftwareVersion;
        this.hwWifiVersion = hwWifiVersion;
        this.alias = alias;
        this.demo = demo;
        this.productId = productId;
        this.remark = remark;
        this.wifiName = wifiName;
        this.bindTime = bindTime;
        this.uploadStatus = uploadStatus;
        this.serverId = serverId;
    }

    public Long getRecordId() {
        return id;
    }

    public void setRecordId(Long id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getScaleName() {
        return scaleName;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public Integer getDecoderType() {
        return decoderType;
    }

    public void setDecoderType(Integer decoderType) {
        this.decoderType = decoderType;
    }

    public Integer getHwBleVersion() {
        return hwBleVersion;
    }

    public void setHwBleVersion(Integer hwBleVersion) {
        this.hwBleVersion = hwBleVersion;
    }

    public Integer getHwSoftwareVersion() {
        return hwSoftwareVersion;
    }

    public void setHwSoftwareVersion(Integer hwSoftwareVersion) {
        this.hwSoftwareVersion = hwSoftwareVersion;
    }

    public Integer getHwWifiVersion() {
        return hwWifiVersion;
    }

    public void setHwWifiVersion(Integer hwWifiVersion) {
        this.hwWifiVersion = hwWifiVersion;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDemo() {
        return demo;
    }

    public void setDemo(String demo) {
        this.demo = demo;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    /**
     * Returns the stored Date itself rather than a copy.
     */
    public Date getBindTime() {
        return bindTime;
    }

    /**
     * Keeps the caller's Date object, so later changes the caller makes to it show up here.
     */
    public void setBindTime(Date bindTime) {
        this.bindTime = bindTime;
    }

    public Integer getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(Integer uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    // Not columns of the device table: kept on the object only, not stored.
    private Integer scaleType;
    /**
     * Like scaleType, it stays null until its setter runs, even on an object filled by the full
     * constructor.
     */
    private Integer productCategory;
    /**
     * A primitive, so unlike the two fields above it starts as false rather than null.
     */
    private boolean sendBackup;

    public Integer getScaleType() {
        return scaleType;
    }

    public void setScaleType(Integer scaleType) {
        this.scaleType = scaleType;
    }

    public Integer getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(Integer productCategory) {
        this.productCategory = productCategory;
    }

    /**
     * Named getSendBackup rather than isSendBackup, so callers must use this name.
     */
    public boolean getSendBackup() {
        return sendBackup;
    }

    public void setSendBackup(boolean sendBackup) {
        this.sendBackup = sendBackup;
    }
}
