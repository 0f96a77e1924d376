/*
 * Holds one device model's server description as nullable boxed fields with plain getters and
 * setters and no logic, so every value is exactly what was last set or loaded. A stored row comes
 * back through the long constructor, which takes thirty-eight values in parameter order. New
 * descriptions are built with the empty constructor and setters. Nothing is validated or
 * defaulted, so callers must handle null from every getter, including the Integer codes, sizes and
 * flags.
 */
package measure;

/**
 * Device model description from the server, stored in DEVICE_INFO.
 */
public class DeviceInfo {

    /**
     * id and updatedStamp are the only Long fields and all other numbers are Integer; unboxing any
     * of them into a primitive throws NullPointerException when the value is null.
     */
    private Long id;
    private String scaleName;
    private String internalModel;
    /**
     * Stored as given; nothing in this class checks or interprets these codes.
     */
    private Integer deviceType;
    private Integer decoderType;
    private Long updatedStamp;
    private String code;
    private String productName;
    private String imageUrl;
    private String logoUrl;
    private Integer measureMethod;
    private Integer algorithm;
    private Integer total;
    private Integer offset;
    private Integer brandId;
    private String brandName;
    private Integer rows;
    private Integer width;
    private Integer height;
    private Integer displayMode;
    private Integer unitType;
    /**
     * Set independently of each other, and nothing here keeps minValue at or below maxValue.
     */
    private Integer maxValue;
    private Integer minValue;
    private Integer bluetoothType;
    private Integer protocolType;
    /**
     * The URL fields are plain strings, not parsed or checked, so null and empty values are both
     * possible.
     */
    private String startPageUrl;
    private String buyUrl;
    private Integer skeletalMuscleIndex;
    private Integer version;
    private Integer supportWifi;
    private String helpUrl;
    private String description;
    private String colorStyle;
    private Integer supportHeartRate;
    private Integer supportBaby;
    /**
     * Kept as raw strings; this class does not parse them.
     */
    private String extraConfig;
    private String features;
    private String remark;
    /**
     * Not among the long constructor's parameters, so a row built that way has scaleType null
     * until setScaleType is called.
     */
    private Integer scaleType;

    /**
     * Leaves every field null, scaleType included, for a description filled field by field.
     */
    public DeviceInfo() {
    }

    /** Used by DeviceInfoDao.readEntity; arguments follow the table's column order. */
    public DeviceInfo(Long id, String scaleName, String internalModel, Integer deviceType, Integer decoderType, Long updatedStamp, String code, String productName, String imageUrl, String logoUrl, Integer measureMethod, Integer algorithm, Integer total, Integer offset, Integer brandId, String brandName, Integer rows, Integer width, Integer height, Integer displayMode, Integer unitType, Integer maxValue, Integer minValue, Integer bluetoothType, Integer protocolType, String startPageUrl, String buyUrl, Integer skeletalMuscleIndex, Integer version, Integer supportWifi, String helpUrl, String description, String colorStyle, Integer supportHeartRate, Integer supportBaby, String extraConfig, String features, String remark) {
        // Each parameter goes to the field of the same name. Several neighbours share a type, such
        // as width and height or maxValue and minValue, so swapping them at a call site compiles
        // but stores the wrong values.
        this.id = id;
        this.scaleName = scaleName;
        this.internalModel = internalModel;
        this.deviceType = deviceType;
        this.decoderType = decoderType;
        this.updatedStamp = updatedStamp;
        this.code = code;
        this.productName = productName;
        this.imageUrl = imageUrl;
        this.logoUrl = logoUrl;
        this.measureMethod = measureMethod;
        this.algorithm = algorithm;
        this.total = total;
        this.offset = offset;
        this.brandId = brandId;
        this.brandName = brandName;
        this.rows = rows;
        this.width = width;
        this.height = height;
        this.displayMode = displayMode;
        this.unitType = unitType;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.bluetoothType = bluetoothType;
        this.protocolType = protocolType;
        this.startPageUrl = startPageUrl;
        this.buyUrl = buyUrl;
        this.skeletalMuscleIndex = skeletalMuscleIndex;
        this.version = version;
        this.supportWifi = supportWifi;
        this.helpUrl = helpUrl;
        this.description = description;
        this.colorStyle = colorStyle;
        this.supportHeartRate = supportHeartRate;
        this.supportBaby = supportBaby;
        this.extraConfig = extraConfig;
        this.features = features;
        this.remark = remark;
    }

    /**
     * Returns the stored reference, which is null when the field was never set or loaded.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getScaleName() {
        return scaleName;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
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

    public Long getUpdatedStamp() {
        return updatedStamp;
    }

    public void setUpdatedStamp(Long updatedStamp) {
        this.updatedStamp = updatedStamp;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * Returned as the raw Integer code, with no default applied.
     */
    public Integer getMeasureMethod() {
        return measureMethod;
    }

    public void setMeasureMethod(Integer measureMethod) {
        this.measureMethod = measureMethod;
    }

    public Integer getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(Integer algorithm) {
        this.algorithm = algorithm;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Integer getBrandId() {
        return brandId;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Integer getRows() {
        return rows;
    }

    public void setRows(Integer rows) {
        this.rows = rows;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    /**
     * Returns the raw Integer, so int h = info.getHeight() throws NullPointerException when no
     * height was set.
     */
    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(Integer displayMode) {
        this.displayMode = displayMode;
    }

    public Integer getUnitType() {
        return unitType;
    }

    public void setUnitType(Integer unitType) {
        this.unitType = unitType;
    }

    public Integer getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(Integer maxValue) {
        this.maxValue = maxValue;
    }

    public Integer getMinValue() {
        return minValue;
    }

    public void setMinValue(Integer minValue) {
        this.minValue = minValue;
    }

    public Integer getBluetoothType() {
        return bluetoothType;
    }

    public void setBluetoothType(Integer bluetoothType) {
        this.bluetoothType = bluetoothType;
    }

    public Integer getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(Integer protocolType) {
        this.protocolType = protocolType;
    }

    /**
     * Returned exactly as stored; callers must allow for null or empty.
     */
    public String getStartPageUrl() {
        return startPageUrl;
    }

    public void setStartPageUrl(String startPageUrl) {
        this.startPageUrl = startPageUrl;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public void setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
    }

    public Integer getSkeletalMuscleIndex() {
        return skeletalMuscleIndex;
    }

    public void setSkeletalMuscleIndex(Integer skeletalMuscleIndex) {
        this.skeletalMuscleIndex = skeletalMuscleIndex;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Returned as a raw Integer. In Java, getSupportWifi() == 1 unboxes and throws on null, while
     * Integer.valueOf(1).equals(getSupportWifi()) returns false instead.
     */
    public Integer getSupportWifi() {
        return supportWifi;
    }

    public void setSupportWifi(Integer supportWifi) {
        this.supportWifi = supportWifi;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getColorStyle() {
        return colorStyle;
    }

    public void setColorStyle(String colorStyle) {
        this.colorStyle = colorStyle;
    }

    public Integer getSupportHeartRate() {
        return supportHeartRate;
    }

    public void setSupportHeartRate(Integer supportHeartRate) {
        this.supportHeartRate = supportHeartRate;
    }

    /**
     * Like supportWifi, a raw Integer flag that may be null, so the same unboxing care applies.
     */
    public Integer getSupportBaby() {
        return supportBaby;
    }

    public void setSupportBaby(Integer supportBaby) {
        this.supportBaby = supportBaby;
    }

    public String getExtraConfig() {
        return extraConfig;
    }

    public void setExtraConfig(String extraConfig) {
        this.extraConfig = extraConfig;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Null for rows built by the long constructor unless setScaleType ran afterwards.
     */
    public Integer getScaleType() {
        return scaleType;
    }

    /**
     * The only way this class fills scaleType.
     */
    public void setScaleType(Integer scaleType) {
        this.scaleType = scaleType;
    }
}
