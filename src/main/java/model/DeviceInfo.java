/*
 * Holds one set of device attributes as a mutable bean that Gson can fill from JSON, or that code
 * can build by hand through one of its three constructors. With Gson's default naming, unannotated
 * fields map to JSON keys spelled like the field names, while the annotated fields read and write
 * the snake_case keys given in SerializedName. Every value is read and written through plain
 * getters and setters that neither check nor convert anything, so no relation between fields is
 * enforced here and any such rule falls to the callers.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {

    /**
     * Boxed types here and below start as null, so a missing JSON key or an unset field reads back
     * as null rather than 0; unboxing such a getter result into a primitive throws
     * NullPointerException.
     */
    private Long id;
    private String name;
    private String code;
    private String description;
    private String serialNumber;
    private String revision;
    private Integer groupCode;
    private Integer slot;
    private String label;
    private Integer rank;
    private Integer total;
    private Integer offset;
    private Integer sortOrder;

    private Integer columns;
    private Integer rows;
    private Integer width;
    private Integer height;
    private Integer depth;
    private Integer pageSize;
    private Integer maxValue;
    private Integer minValue;
    private Integer pageIndex;
    private Integer pageCount;

    private Integer version;
    private Long timestamp;
    private Integer flags;

    /**
     * Gson reads and writes the key brand_name for this field, so renaming the Java field keeps
     * JSON compatibility, but changing this string breaks parsing of existing payloads; the same
     * holds for each annotated field below.
     */
    @SerializedName("brand_name")
    private String brandName;

    @SerializedName("scale_type")
    private Integer scaleType;

    @SerializedName("category")
    private Integer category;

    @SerializedName("enable_flag")
    private Integer enableFlag;

    @SerializedName("share_image")
    private String shareImage;

    @SerializedName("device_logo")
    private String deviceLogo;

    @SerializedName("start_page_url")
    private String startPageUrl;

    @SerializedName("report_type")
    private Integer reportType;

    /**
     * This is a primitive int, unlike the boxed fields, so a payload without muscle_storage_level,
     * or an object from the no-arg or id-only constructor, reads back 0, and 0 cannot be told
     * apart from an absent value.
     */
    @SerializedName("muscle_storage_level")
    private int muscleStorageLevel;

    @SerializedName("skeletal_muscle_index")
    private int skeletalMuscleIndex;

    @SerializedName("limit_support_apps")
    private String limitSupportApps;

    /**
     * Gson calls this no-arg constructor to create an instance before copying keys from JSON into
     * the fields, so any key missing from the payload leaves its field at the Java default.
     */
    public DeviceInfo() {}

    /**
     * Sets only id; every other boxed field stays null and the two int fields stay 0.
     */
    public DeviceInfo(Long id) {
        this.id = id;
    }

    /**
     * Assigns each argument to the field of the same name, in declaration order. Many neighbouring
     * parameters share a type, so two Integer or String arguments passed in swapped positions
     * still compile and are silently stored in the wrong fields. Nothing is validated or
     * defaulted, and null arguments are kept as null. The two int parameters cannot take null, so
     * passing a null Integer there throws NullPointerException on unboxing at the call site.
     */
    public DeviceInfo(Long id, String name, String code,String description, String serialNumber, String revision,
                          Integer groupCode, Integer slot, String label, Integer rank, Integer total, Integer offset,
                          Integer sortOrder, Integer columns, Integer rows, Integer width, Integer height,
                          Integer depth, Integer pageSize, Integer maxValue, Integer minValue, Integer pageIndex,
                          Integer pageCount, Integer version, Long timestamp, Integer flags, String brandName,
                          Integer scaleType, Integer category,Integer enableFlag, String shareImage,String  deviceLogo,
                          String startPageUrl, Integer reportType, int muscleStorageLevel, int skeletalMuscleIndex,
                          String limitSupportApps) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.description =description;
        this.serialNumber = serialNumber;
        this.revision = revision;
        this.groupCode = groupCode;
        this.slot = slot;
        this.label = label;
        this.rank = rank;
        this.total = total;
        this.offset = offset;
        this.sortOrder = sortOrder;
        this.columns = columns;
        this.rows = rows;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.pageSize = pageSize;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        this.version = version;
        this.timestamp = timestamp;
        this.flags = flags;
        this.brandName = brandName;
        this.scaleType = scaleType;
        this.category = category;
        this.enableFlag = enableFlag;
        this.shareImage = shareImage;
        this.deviceLogo = deviceLogo;
        this.startPageUrl = startPageUrl;
        this.reportType = reportType;
        this.muscleStorageLevel = muscleStorageLevel;
        this.skeletalMuscleIndex = skeletalMuscleIndex;
        this.limitSupportApps = limitSupportApps;
    }

    /**
     * Setters here and below store the value unchecked, null included, and return void, so they
     * cannot be chained.
     */
    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Returns the boxed value as stored, possibly null; for example, on an object built with new
     * DeviceInfo(5L) this returns null, and assigning the result to an int would then throw
     * NullPointerException.
     */
    public Integer getMaxValue() {
        return maxValue;
    }

    /**
     * Returns 0 rather than null when skeletal_muscle_index was absent from the payload, because
     * the field is a primitive int.
     */
    public int getSkeletalMuscleIndex() {
        return skeletalMuscleIndex;
    }

    public String getStartPageUrl() {
        return startPageUrl;
    }

    public Integer getRows() {
        return rows;
    }

    public Integer getWidth() {
        return width;
    }

    /**
     * Returned exactly as stored, with no unit or time zone conversion applied.
     */
    public Long getTimestamp() {
        return timestamp;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public void setColumns(Integer columns) {
        this.columns = columns;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setGroupCode(Integer groupCode) {
        this.groupCode = groupCode;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public void setDeviceLogo(String deviceLogo) {
        this.deviceLogo = deviceLogo;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setEnableFlag(Integer enableFlag) {
        this.enableFlag = enableFlag;
    }

    public void setFlags(Integer flags) {
        this.flags = flags;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLimitSupportApps(String limitSupportApps) {
        this.limitSupportApps = limitSupportApps;
    }

    public void setSlot(Integer slot) {
        this.slot = slot;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDepth(Integer depth) {
        this.depth = depth;
    }

    /**
     * Takes a primitive, so the value can be reset to 0 but never cleared to null.
     */
    public void setMuscleStorageLevel(int muscleStorageLevel) {
        this.muscleStorageLevel = muscleStorageLevel;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setScaleType(Integer scaleType) {
        this.scaleType = scaleType;
    }

    public void setReportType(Integer reportType) {
        this.reportType = reportType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSkeletalMuscleIndex(int skeletalMuscleIndex) {
        this.skeletalMuscleIndex = skeletalMuscleIndex;
    }

    public void setMaxValue(Integer maxValue) {
        this.maxValue = maxValue;
    }

    public void setStartPageUrl(String startPageUrl) {
        this.startPageUrl = startPageUrl;
    }

    public void setRows(Integer rows) {
        this.rows = rows;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setMinValue(Integer minValue) {
        this.minValue = minValue;
    }

    /**
     * Null when never set, so callers sorting by this value must handle null before comparing or
     * unboxing it.
     */
    public Integer getSortOrder() {
        return sortOrder;
    }

    public String getDescription() {
        return description;
    }

    public Integer getSlot() {
        return slot;
    }

    public Integer getEnableFlag() {
        return enableFlag;
    }

    public Integer getDepth() {
        return depth;
    }

    public int getMuscleStorageLevel() {
        return muscleStorageLevel;
    }

    public Integer getReportType() {
        return reportType;
    }

    public Integer getMinValue() {
        return minValue;
    }

    public Integer getScaleType() {
        return scaleType;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public Integer getColumns() {
        return columns;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public Integer getRank() {
        return rank;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getBrandName() {
        return brandName;
    }

    public Integer getCategory() {
        return category;
    }

    public Integer getGroupCode() {
        return groupCode;
    }

    public String getRevision() {
        return revision;
    }

    public String getDeviceLogo() {
        return deviceLogo;
    }

    public Integer getFlags() {
        return flags;
    }

    public Integer getTotal() {
        return total;
    }

    public Integer getVersion() {
        return version;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public Long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returned as the raw string from the payload; any splitting or parsing of its contents is
     * left to the caller.
     */
    public String getLimitSupportApps() {
        return limitSupportApps;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

}
