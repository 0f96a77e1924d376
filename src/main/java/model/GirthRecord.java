/*
 * Holds one set of body girth measurements as a plain data object that Gson fills from, or writes
 * to, JSON through the @SerializedName keys on its fields. Each body site is a Float value paired
 * with an Integer unit code, and arm, thigh and calf also carry a second value/unit pair. The
 * record is tied to a user, to a scale device (mac, scale name, internal model) and to a time
 * stamp with its zone. No method computes or converts anything: every field has a plain getter and
 * setter. All fields are boxed types, so anything absent from the JSON or never set stays null.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class GirthRecord {

    @SerializedName("")
    private Long recordId;

    /**
     * Kept apart from recordId, and nothing in this class ties the two ids together, so callers
     * must set each one themselves.
     */
    @SerializedName("girth_id")
    private Long girthId;

    @SerializedName("user_id")
    private Long userId;

    /**
     * Stored as a raw Long, with its zone kept as a separate string in timeZone; the class does no
     * conversion, so the unit of the number and how the two combine are left to the code that
     * reads them.
     */
    @SerializedName("time_stamp")
    private Long timeStamp;

    @SerializedName("time_zone")
    private String timeZone;

    /**
     * These three strings hold the measuring scale's identity on the record itself; nothing here
     * checks them against a device object, and each may be null.
     */
    @SerializedName("mac")
    private String mac;

    @SerializedName("scale_name")
    private String scaleName;

    @SerializedName("internal_model")
    private String internalModel;

    /**
     * Each site pairs a Float value with an Integer unit code under keys of the form <site>_value
     * and <site>_unit. The code never reads the unit, so a value only means something together
     * with its unit, and the pair should be set together. A Float holds about seven significant
     * digits, so 85.3 is stored as the nearest float, 85.30000305….
     */
    @SerializedName("shoulder_value")
    private Float shoulderValue;

    @SerializedName("shoulder_unit")
    private Integer shoulderUnit;

    @SerializedName("arm_value")
    private Float armValue;

    @SerializedName("arm_unit")
    private Integer armUnit;

    /**
     * Arm, thigh and calf each carry this second value/unit pair, which is stored and serialized
     * independently of the first; either pair can be null without the other.
     */
    @SerializedName("arm_value_second")
    private Float armValueSecond;

    @SerializedName("arm_unit_second")
    private Integer armUnitSecond;

    @SerializedName("chest_value")
    private Float chestValue;

    @SerializedName("chest_unit")
    private Integer chestUnit;

    @SerializedName("waist_value")
    private Float waistValue;

    @SerializedName("waist_unit")
    private Integer waistUnit;

    @SerializedName("hip_value")
    private Float hipValue;

    @SerializedName("hip_unit")
    private Integer hipUnit;

    @SerializedName("thigh_value")
    private Float thighValue;

    @SerializedName("thigh_unit")
    private Integer thighUnit;

    @SerializedName("thigh_value_second")
    private Float thighValueSecond;

    @SerializedName("thigh_unit_second")
    private Integer thighUnitSecond;

    @SerializedName("calf_value")
    private Float calfValue;

    @SerializedName("calf_unit")
    private Integer calfUnit;

    @SerializedName("calf_value_second")
    private Float calfValueSecond;

    @SerializedName("calf_unit_second")
    private Integer calfUnitSecond;

    /**
     * Stored as given; the class does not derive it from waistValue and hipValue, so it can
     * disagree with them if only one side is updated.
     */
    @SerializedName("whr_value")
    private Float whrValue;

    private Integer whrUnit;

    private Integer whrUnitAlt;

    @SerializedName("neck_value")
    private Float neckValue;

    @SerializedName("neck_unit")
    private Integer neckUnit;

    @SerializedName("abdomen_value")
    private Float abdomenValue;

    @SerializedName("abdomen_unit")
    private Integer abdomenUnit;

    /**
     * Gson can use this no-argument constructor when building instances from JSON; fields whose
     * keys are absent keep their null defaults.
     */
    public GirthRecord() {}

    /**
     * Sets only the id and leaves every measurement, user, time and device field null.
     */
    public GirthRecord(Long recordId) {
        this.recordId = recordId;
    }

    /**
     * Assigns the parameters to fields in declaration order. Many parameters share a type; for
     * example, every unit is an Integer. Swapping shoulderUnit and armUnit therefore compiles and
     * silently files a unit under the wrong site.
     */
    public GirthRecord(Long recordId, Long girthId, Long userId, Long timeStamp, String timeZone, String mac, String scaleName, String internalModel, Float shoulderValue, Integer shoulderUnit, Float armValue, Integer armUnit, Float armValueSecond, Integer armUnitSecond, Float chestValue, Integer chestUnit, Float waistValue, Integer waistUnit, Float hipValue, Integer hipUnit, Float thighValue, Integer thighUnit, Float thighValueSecond, Integer thighUnitSecond, Float calfValue, Integer calfUnit, Float calfValueSecond, Integer calfUnitSecond, Float whrValue, Integer whrUnit, Integer whrUnitAlt, Float neckValue, Integer neckUnit, Float abdomenValue, Integer abdomenUnit) {
        this.recordId = recordId;
        this.girthId = girthId;
        this.userId = userId;
        this.timeStamp = timeStamp;
        this.timeZone = timeZone;
        this.mac = mac;
        this.scaleName = scaleName;
        this.internalModel = internalModel;
        this.shoulderValue = shoulderValue;
        this.shoulderUnit = shoulderUnit;
        this.armValue = armValue;
        this.armUnit = armUnit;
        this.armValueSecond = armValueSecond;
        this.armUnitSecond = armUnitSecond;
        this.chestValue = chestValue;
        this.chestUnit = chestUnit;
        this.waistValue = waistValue;
        this.waistUnit = waistUnit;
        this.hipValue = hipValue;
        this.hipUnit = hipUnit;
        this.thighValue = thighValue;
        this.thighUnit = thighUnit;
        this.thighValueSecond = thighValueSecond;
        this.thighUnitSecond = thighUnitSecond;
        this.calfValue = calfValue;
        this.calfUnit = calfUnit;
        this.calfValueSecond = calfValueSecond;
        this.calfUnitSecond = calfUnitSecond;
        this.whrValue = whrValue;
        this.whrUnit = whrUnit;
        this.whrUnitAlt = whrUnitAlt;
        this.neckValue = neckValue;
        this.neckUnit = neckUnit;
        this.abdomenValue = abdomenValue;
        this.abdomenUnit = abdomenUnit;
    }

    /**
     * Setters store the argument as is, with no range or unit check; null is accepted and clears
     * the field.
     */
    public void setArmUnit(Integer armUnit) {
        this.armUnit = armUnit;
    }

    /**
     * Getters return the boxed field, which is null when the value was never set or was missing
     * from the JSON. Unboxing it, for example into a long or float for arithmetic, then throws
     * NullPointerException.
     */
    public Long getTimeStamp() {
        return timeStamp;
    }
    public String getTimeZone() {
        return timeZone;
    }
    public Long getUserId() {
        return userId;
    }

    public Integer getWaistUnit() {
        return waistUnit;
    }

    public Float getWhrValue() {
        return whrValue;
    }

    public Float getWaistValue() {
        return waistValue;
    }

    public void setAbdomenUnit(Integer abdomenUnit) {
        this.abdomenUnit = abdomenUnit;
    }

    public void setAbdomenValue(Float abdomenValue) {
        this.abdomenValue = abdomenValue;
    }

    public void setArmValue(Float armValue) {
        this.armValue = armValue;
    }

    public void setCalfUnit(Integer calfUnit) {
        this.calfUnit = calfUnit;
    }

    public void setCalfValue(Float calfValue) {
        this.calfValue = calfValue;
    }

    public void setChestValue(Float chestValue) {
        this.chestValue = chestValue;
    }

    public void setChestUnit(Integer chestUnit) {
        this.chestUnit = chestUnit;
    }

    public void setGirthId(Long girthId) {
        this.girthId = girthId;
    }

    public void setHipUnit(Integer hipUnit) {
        this.hipUnit = hipUnit;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setHipValue(Float hipValue) {
        this.hipValue = hipValue;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    public void setArmUnitSecond(Integer armUnitSecond) {
        this.armUnitSecond = armUnitSecond;
    }

    public void setNeckUnit(Integer neckUnit) {
        this.neckUnit = neckUnit;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setNeckValue(Float neckValue) {
        this.neckValue = neckValue;
    }

    public void setWhrUnitAlt(Integer whrUnitAlt) {
        this.whrUnitAlt = whrUnitAlt;
    }

    public void setCalfUnitSecond(Integer calfUnitSecond) {
        this.calfUnitSecond = calfUnitSecond;
    }

    public void setArmValueSecond(Float armValueSecond) {
        this.armValueSecond = armValueSecond;
    }

    public void setCalfValueSecond(Float calfValueSecond) {
        this.calfValueSecond = calfValueSecond;
    }

    public void setThighValueSecond(Float thighValueSecond) {
        this.thighValueSecond = thighValueSecond;
    }

    public void setThighUnitSecond(Integer thighUnitSecond) {
        this.thighUnitSecond = thighUnitSecond;
    }

    public void setScaleName(String scaleName) { this.scaleName = scaleName; }

    public void setShoulderUnit(Integer shoulderUnit) {
        this.shoulderUnit = shoulderUnit;
    }

    public void setThighValue(Float thighValue) {
        this.thighValue = thighValue;
    }

    public void setWhrUnit(Integer whrUnit) {
        this.whrUnit = whrUnit;
    }

    public void setThighUnit(Integer thighUnit) {
        this.thighUnit = thighUnit;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setWaistUnit(Integer waistUnit) {
        this.waistUnit = waistUnit;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setWaistValue(Float waistValue) {
        this.waistValue = waistValue;
    }

    public void setWhrValue(Float whrValue) {
        this.whrValue = whrValue;
    }

    public void setShoulderValue(Float shoulderValue) {
        this.shoulderValue = shoulderValue;
    }

    public Integer getAbdomenUnit() {
        return abdomenUnit;
    }

    public Integer getCalfUnitSecond() {
        return calfUnitSecond;
    }

    public Float getCalfValueSecond() {
        return calfValueSecond;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public Integer getThighUnitSecond() {
        return thighUnitSecond;
    }

    public Float getThighValueSecond() {
        return thighValueSecond;
    }

    public Integer getShoulderUnit() {
        return shoulderUnit;
    }

    public String getScaleName() {
        return scaleName;
    }

    public Integer getWhrUnit() {
        return whrUnit;
    }

    public Float getAbdomenValue() {
        return abdomenValue;
    }

    public Float getArmValue() {
        return armValue;
    }

    public Integer getArmUnit() {
        return armUnit;
    }

    public Integer getCalfUnit() {
        return calfUnit;
    }

    public Float getCalfValue() {
        return calfValue;
    }
    public Integer getChestUnit() {
        return chestUnit;
    }
    public Float getChestValue() {
        return chestValue;
    }
    public Integer getHipUnit() {
        return hipUnit;
    }
    public Long getGirthId() {
        return girthId;
    }
    public Float getHipValue() {
        return hipValue;
    }

    public Long getRecordId() {
        return recordId;
    }

    public String getMac() {
        return mac;
    }

    public Integer getNeckUnit() {
        return neckUnit;
    }

    public Float getNeckValue() {
        return neckValue;
    }

    /**
     * Read independently of getWhrUnit; nothing here keeps the two ratio unit fields in step or
     * prefers one over the other.
     */
    public Integer getWhrUnitAlt() {
        return whrUnitAlt;
    }

    public Integer getArmUnitSecond() {
        return armUnitSecond;
    }

    public Float getArmValueSecond() {
        return armValueSecond;
    }

    public Integer getThighUnit() {
        return thighUnit;
    }
    public Float getThighValue() {
        return thighValue;
    }

    public Float getShoulderValue() {
        return shoulderValue;
    }
}
