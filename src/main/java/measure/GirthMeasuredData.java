/*
 * Holds one set of girth readings as mutable state with no logic of its own. Each site is a Float
 * value with an Integer unit code: shoulder, arm, chest, waist, hip, thigh, calf, neck, abdomen
 * and whr. The arm, thigh and calf sites also carry a second, right-side pair, and whr has two
 * unit codes. A row reader builds the object through the all-argument constructor, while other
 * code can start from the empty constructor and fill it with setters. Every field is boxed, so
 * null marks a reading never supplied, and each accessor passes its field through unchanged.
 */
package measure;

/**
 * One set of girth measurements, stored in GIRTH_MEASURED_DATA by GirthMeasuredDataDao. The
 * unprefixed arm, thigh and calf fields are the left side. whrUnit is the STATUS_TYPE column and
 * whrUnitAlt the ONLINE_TYPE column.
 */
public class GirthMeasuredData {

    /**
     * Record key. It is read and written through getRecordId and setRecordId, not getId, and is
     * null until one of those or the full constructor sets it.
     */
    private Long id;
    /**
     * An identifier separate from id. The class never links or compares the two, so each must be
     * set on its own.
     */
    private Long girthId;
    /**
     * Owner of the readings. As a boxed Long it stays null on an object built with the empty
     * constructor.
     */
    private Long userId;
    /**
     * Time of the readings. No unit is applied here; the Long is stored and returned exactly as
     * given.
     */
    private Long timeStamp;
    /**
     * Free text stored beside timeStamp. Nothing in the class parses it or applies it to
     * timeStamp.
     */
    private String timeZone;
    /**
     * mac, scaleName and internalModel identify the source device as plain text, and none of them
     * is validated or normalized.
     */
    private String mac;
    private String scaleName;
    private String internalModel;
    /**
     * Start of the value/unit pairs. Each Float value is followed by its Integer unit code, and
     * the constructor takes them in the same value-then-unit order.
     */
    private Float shoulderValue;
    private Integer shoulderUnit;
    /**
     * The unprefixed arm pair is the left side, and its right-side pair follows. The two sides are
     * independent fields and are never combined.
     */
    private Float armValue;
    private Integer armUnit;
    private Float rightArmValue;
    private Integer rightArmUnit;
    private Float chestValue;
    private Integer chestUnit;
    private Float waistValue;
    private Integer waistUnit;
    private Float hipValue;
    private Integer hipUnit;
    /**
     * The thigh pairs follow the same left-then-right layout as the arm pairs above.
     */
    private Float thighValue;
    private Integer thighUnit;
    private Float rightThighValue;
    private Integer rightThighUnit;
    /**
     * The calf pairs follow the same left-then-right layout as the arm pairs above.
     */
    private Float calfValue;
    private Integer calfUnit;
    private Float rightCalfValue;
    private Integer rightCalfUnit;
    /**
     * whr has one value but two unit codes. Both codes are Integer and adjacent, so transposed
     * arguments still compile and swap them silently.
     */
    private Float whrValue;
    private Integer whrUnit;
    private Integer whrUnitAlt;
    private Float neckValue;
    private Integer neckUnit;
    private Float abdomenValue;
    private Integer abdomenUnit;

    /**
     * Leaves every field null. No defaults are applied, so a caller filling the object through
     * setters must set each reading it needs.
     */
    public GirthMeasuredData() {
    }

    /** Used by GirthMeasuredDataDao.readEntity; arguments follow the table's column order. */
    public GirthMeasuredData(Long id, Long girthId, Long userId, Long timeStamp, String timeZone, String mac, String scaleName, String internalModel, Float shoulderValue, Integer shoulderUnit, Float armValue, Integer armUnit, Float rightArmValue, Integer rightArmUnit, Float chestValue, Integer chestUnit, Float waistValue, Integer waistUnit, Float hipValue, Integer hipUnit, Float thighValue, Integer thighUnit, Float rightThighValue, Integer rightThighUnit, Float calfValue, Integer calfUnit, Float rightCalfValue, Integer rightCalfUnit, Float whrValue, Integer whrUnit, Integer whrUnitAlt, Float neckValue, Integer neckUnit, Float abdomenValue, Integer abdomenUnit) {
        // Each argument goes to the field of the same name without any check. Many neighbouring
        // parameters share a type, such as rightArmValue and chestValue, which are both Float. A
        // misordered call therefore compiles and stores readings under the wrong site.
        this.id = id;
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
        this.rightArmValue = rightArmValue;
        this.rightArmUnit = rightArmUnit;
        this.chestValue = chestValue;
        this.chestUnit = chestUnit;
        this.waistValue = waistValue;
        this.waistUnit = waistUnit;
        this.hipValue = hipValue;
        this.hipUnit = hipUnit;
        this.thighValue = thighValue;
        this.thighUnit = thighUnit;
        this.rightThighValue = rightThighValue;
        this.rightThighUnit = rightThighUnit;
        this.calfValue = calfValue;
        this.calfUnit = calfUnit;
        this.rightCalfValue = rightCalfValue;
        this.rightCalfUnit = rightCalfUnit;
        this.whrValue = whrValue;
        this.whrUnit = whrUnit;
        this.whrUnitAlt = whrUnitAlt;
        this.neckValue = neckValue;
        this.neckUnit = neckUnit;
        this.abdomenValue = abdomenValue;
        this.abdomenUnit = abdomenUnit;
    }

    /**
     * Reads id under another name. This class has no getId, so code expecting that name has to use
     * this accessor.
     */
    public Long getRecordId() {
        return id;
    }

    public void setRecordId(Long id) {
        this.id = id;
    }

    public Long getGirthId() {
        return girthId;
    }

    public void setGirthId(Long girthId) {
        this.girthId = girthId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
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

    public String getInternalModel() {
        return internalModel;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    /**
     * Returns null when no shoulder reading was stored. Unboxing that result to a float without a
     * check throws NullPointerException.
     */
    public Float getShoulderValue() {
        return shoulderValue;
    }

    public void setShoulderValue(Float shoulderValue) {
        this.shoulderValue = shoulderValue;
    }

    /**
     * The unit code is independent of shoulderValue. Changing one neither converts nor clears the
     * other.
     */
    public Integer getShoulderUnit() {
        return shoulderUnit;
    }

    public void setShoulderUnit(Integer shoulderUnit) {
        this.shoulderUnit = shoulderUnit;
    }

    public Float getArmValue() {
        return armValue;
    }

    public void setArmValue(Float armValue) {
        this.armValue = armValue;
    }

    public Integer getArmUnit() {
        return armUnit;
    }

    public void setArmUnit(Integer armUnit) {
        this.armUnit = armUnit;
    }

    /**
     * Right-side counterpart of getArmValue. The class never checks that both sides use the same
     * unit.
     */
    public Float getRightArmValue() {
        return rightArmValue;
    }

    public void setRightArmValue(Float rightArmValue) {
        this.rightArmValue = rightArmValue;
    }

    public Integer getRightArmUnit() {
        return rightArmUnit;
    }

    public void setRightArmUnit(Integer rightArmUnit) {
        this.rightArmUnit = rightArmUnit;
    }

    public Float getChestValue() {
        return chestValue;
    }

    public void setChestValue(Float chestValue) {
        this.chestValue = chestValue;
    }

    public Integer getChestUnit() {
        return chestUnit;
    }

    public void setChestUnit(Integer chestUnit) {
        this.chestUnit = chestUnit;
    }

    public Float getWaistValue() {
        return waistValue;
    }

    public void setWaistValue(Float waistValue) {
        this.waistValue = waistValue;
    }

    public Integer getWaistUnit() {
        return waistUnit;
    }

    public void setWaistUnit(Integer waistUnit) {
        this.waistUnit = waistUnit;
    }

    public Float getHipValue() {
        return hipValue;
    }

    public void setHipValue(Float hipValue) {
        this.hipValue = hipValue;
    }

    public Integer getHipUnit() {
        return hipUnit;
    }

    public void setHipUnit(Integer hipUnit) {
        this.hipUnit = hipUnit;
    }

    public Float getThighValue() {
        return thighValue;
    }

    public void setThighValue(Float thighValue) {
        this.thighValue = thighValue;
    }

    public Integer getThighUnit() {
        return thighUnit;
    }

    public void setThighUnit(Integer thighUnit) {
        this.thighUnit = thighUnit;
    }

    /**
     * Right-side counterpart of getThighValue, and just as independent of it as the arm pairs are.
     */
    public Float getRightThighValue() {
        return rightThighValue;
    }

    public void setRightThighValue(Float rightThighValue) {
        this.rightThighValue = rightThighValue;
    }

    public Integer getRightThighUnit() {
        return rightThighUnit;
    }

    public void setRightThighUnit(Integer rightThighUnit) {
        this.rightThighUnit = rightThighUnit;
    }

    public Float getCalfValue() {
        return calfValue;
    }

    public void setCalfValue(Float calfValue) {
        this.calfValue = calfValue;
    }

    public Integer getCalfUnit() {
        return calfUnit;
    }

    public void setCalfUnit(Integer calfUnit) {
        this.calfUnit = calfUnit;
    }

    /**
     * Right-side counterpart of getCalfValue. It may be null while the left side holds a value.
     */
    public Float getRightCalfValue() {
        return rightCalfValue;
    }

    public void setRightCalfValue(Float rightCalfValue) {
        this.rightCalfValue = rightCalfValue;
    }

    public Integer getRightCalfUnit() {
        return rightCalfUnit;
    }

    public void setRightCalfUnit(Integer rightCalfUnit) {
        this.rightCalfUnit = rightCalfUnit;
    }

    /**
     * The whr value is stored as given. Nothing here derives it from waistValue and hipValue, so
     * the three can disagree.
     */
    public Float getWhrValue() {
        return whrValue;
    }

    public void setWhrValue(Float whrValue) {
        this.whrValue = whrValue;
    }

    public Integer getWhrUnit() {
        return whrUnit;
    }

    public void setWhrUnit(Integer whrUnit) {
        this.whrUnit = whrUnit;
    }

    /**
     * Companion code to whrUnit. The two are separate fields, so setting one leaves the other
     * unchanged.
     */
    public Integer getWhrUnitAlt() {
        return whrUnitAlt;
    }

    public void setWhrUnitAlt(Integer whrUnitAlt) {
        this.whrUnitAlt = whrUnitAlt;
    }

    public Float getNeckValue() {
        return neckValue;
    }

    public void setNeckValue(Float neckValue) {
        this.neckValue = neckValue;
    }

    public Integer getNeckUnit() {
        return neckUnit;
    }

    public void setNeckUnit(Integer neckUnit) {
        this.neckUnit = neckUnit;
    }

    public Float getAbdomenValue() {
        return abdomenValue;
    }

    public void setAbdomenValue(Float abdomenValue) {
        this.abdomenValue = abdomenValue;
    }

    public Integer getAbdomenUnit() {
        return abdomenUnit;
    }

    /**
     * Like every setter here, it overwrites without validation, so passing null clears the stored
     * reading.
     */
    public void setAbdomenUnit(Integer abdomenUnit) {
        this.abdomenUnit = abdomenUnit;
    }
}
