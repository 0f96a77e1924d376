/*
 * Holds one body measurement record as mutable state. It carries identifiers of the user and
 * device, profile values stored with the record, a millisecond timestamp, whole-body results and
 * resistance readings. It also carries per-segment fat, sinew and resistance values for the arms,
 * legs and trunk. A row reader fills it through the all-argument constructor; other code starts
 * from the empty constructor and uses setters. Apart from getDate and the
 * getTimestamp/setTimestamp pair, every method passes its field through unchanged. getDate turns
 * the timestamp into a Date, and the getTimestamp pair is a second name for timeStamp. All fields
 * are boxed, so null marks a value never supplied.
 */
package measure;

/**
 * One body measurement, stored in MEASURED_DATA. timeStamp is in milliseconds.
 */
public class MeasuredData {

    /**
     * Local record key. serverId holds a separate identifier, and neither is derived from the
     * other.
     */
    private Long id;
    private Long serverId;
    private Long userId;
    /**
     * sn and mac both identify the device as text, and neither is checked for format.
     */
    private String sn;
    private String mac;
    private String scaleName;
    private String internalModel;
    /**
     * scaleType, dataType, method, personType, category and userType are Integer codes whose
     * meanings this class does not define. They are stored and returned exactly as given.
     */
    private Integer scaleType;
    private Integer dataType;
    private Integer method;
    private Integer personType;
    private Integer category;
    /**
     * gender, birthday and height live on the record itself, so changing them here affects no
     * other object. birthday is free text that nothing here parses.
     */
    private Integer gender;
    private String birthday;
    /**
     * height is an Integer while stature further down is a Double. They are separate fields, and
     * neither is computed from the other.
     */
    private Integer height;
    private Integer userType;
    /**
     * Shared by getTimeStamp and getTimestamp, and converted by getDate. A null here makes getDate
     * return the epoch.
     */
    private Long timeStamp;
    /**
     * The whole-body results run from weight to score. All are Float except bodyage and
     * bodyShapeType. None is recomputed from the others; bmi, for example, is stored as given
     * rather than derived from weight and height.
     */
    private Float weight;
    private Float bmi;
    private Float bodyfat;
    private Float subfat;
    private Float visfat;
    private Float water;
    private Float bmr;
    private Integer bodyage;
    private Float muscle;
    private Float bone;
    private Float protein;
    private Float ffm;
    private Float skeletalMuscle;
    private Integer bodyShapeType;
    private Float score;
    /**
     * Four resistance fields. The TrueValue pair sits beside resistance and resistance500 with no
     * conversion between them.
     */
    private Integer resistance;
    private Integer resistance500;
    private Integer resistanceTrueValue;
    private Integer resistance500TrueValue;
    /**
     * heartRate is an Integer while heartIndex is a Float; the two are stored independently.
     */
    private Integer heartRate;
    private Float heartIndex;
    /**
     * sportFlag, auxFlag and syncStatus are boxed, so an unset flag is null rather than 0, and
     * comparisons against a number must handle null first.
     */
    private Integer sportFlag;
    private Integer auxFlag;
    private Integer syncStatus;
    /**
     * online_type and the underscore names below keep their column-style spelling, and so do their
     * accessors, such as getOnline_type.
     */
    private Integer online_type;
    /**
     * leftWeight is a separate Float. Nothing here relates it to weight.
     */
    private Float leftWeight;
    /**
     * Segment values are Double while whole-body values are Float. Arithmetic that mixes the two
     * widens to double.
     */
    private Double bodyfat_left_arm;
    private Double bodyfat_left_leg;
    private Double bodyfat_right_arm;
    private Double bodyfat_right_leg;
    private Double bodyfat_trunk;
    /**
     * The sinew group lists trunk first, while the bodyfat group above lists it last. Code that
     * walks both groups by position must allow for this.
     */
    private Double sinew_trunk;
    private Double sinew_left_arm;
    private Double sinew_left_leg;
    private Double sinew_right_arm;
    private Double sinew_right_leg;
    /**
     * resistance20_* and resistance100_* each hold five segment readings. They are independent of
     * resistance and resistance500 above.
     */
    private Double resistance20_left_arm;
    private Double resistance20_left_leg;
    private Double resistance20_right_arm;
    private Double resistance20_right_leg;
    private Double resistance20_trunk;
    private Double resistance100_left_arm;
    private Double resistance100_left_leg;
    private Double resistance100_right_arm;
    private Double resistance100_right_leg;
    private Double resistance100_trunk;
    private Double stature;
    /**
     * An Integer rather than a boolean, so null, 0 and other values are three distinct states.
     */
    private Integer pregnant_flag;
    /**
     * Kept as one string that nothing in the class parses.
     */
    private String origin_resistances;

    /**
     * Leaves every field null, including timeStamp, so getDate on a fresh object returns the
     * epoch.
     */
    public MeasuredData() {
    }

    /** Used by MeasuredDataDao.readEntity; arguments follow the table's column order. */
    public MeasuredData(Long id, Long serverId, Long userId, String sn, String mac, String scaleName, String internalModel, Integer scaleType, Integer dataType, Integer method, Integer personType, Integer category, Integer gender, String birthday, Integer height, Integer userType, Long timeStamp, Float weight, Float bmi, Float bodyfat, Float subfat, Float visfat, Float water, Float bmr, Integer bodyage, Float muscle, Float bone, Float protein, Float ffm, Float skeletalMuscle, Integer bodyShapeType, Float score, Integer resistance, Integer resistance500, Integer resistanceTrueValue, Integer resistance500TrueValue, Integer heartRate, Float heartIndex, Integer sportFlag, Integer auxFlag, Integer syncStatus, Integer online_type, Float leftWeight, Double bodyfat_left_arm, Double bodyfat_left_leg, Double bodyfat_right_arm, Double bodyfat_right_leg, Double bodyfat_trunk, Double sinew_trunk, Double sinew_left_arm, Double sinew_left_leg, Double sinew_right_arm, Double sinew_right_leg, Double resistance20_left_arm, Double resistance20_left_leg, Double resistance20_right_arm, Double resistance20_right_leg, Double resistance20_trunk, Double resistance100_left_arm, Double resistance100_left_leg, Double resistance100_right_arm, Double resistance100_right_leg, Double resistance100_trunk, Double stature, Integer pregnant_flag, String origin_resistances) {
        // Each argument goes to the same-named field without any check. From bodyfat_left_arm to
        // stature there are 21 consecutive Double parameters. Shifting one of them by a position
        // still compiles and stores every later segment under the wrong name.
        this.id = id;
        this.serverId = serverId;
        this.userId = userId;
        this.sn = sn;
        this.mac = mac;
        this.scaleName = scaleName;
        this.internalModel = internalModel;
        this.scaleType = scaleType;
        this.dataType = dataType;
        this.method = method;
        this.personType = personType;
        this.category = category;
        this.gender = gender;
        this.birthday = birthday;
        this.height = height;
        this.userType = userType;
        this.timeStamp = timeStamp;
        this.weight = weight;
        this.bmi = bmi;
        this.bodyfat = bodyfat;
        this.subfat = subfat;
        this.visfat = visfat;
        this.water = water;
        this.bmr = bmr;
        this.bodyage = bodyage;
        this.muscle = muscle;
        this.bone = bone;
        this.protein = protein;
        this.ffm = ffm;
        this.skeletalMuscle = skeletalMuscle;
        this.bodyShapeType = bodyShapeType;
        this.score = score;
        this.resistance = resistance;
        this.resistance500 = resistance500;
        this.resistanceTrueValue = resistanceTrueValue;
        this.resistance500TrueValue = resistance500TrueValue;
        this.heartRate = heartRate;
        this.heartIndex = heartIndex;
        this.sportFlag = sportFlag;
        this.auxFlag = auxFlag;
        this.syncStatus = syncStatus;
        this.online_type = online_type;
        this.leftWeight = leftWeight;
        this.bodyfat_left_arm = bodyfat_left_arm;
        this.bodyfat_left_leg = bodyfat_left_leg;
        this.bodyfat_right_arm = bodyfat_right_arm;
        this.bodyfat_right_leg = bodyfat_right_leg;
        this.bodyfat_trunk = bodyfat_trunk;
        this.sinew_trunk = sinew_trunk;
        this.sinew_left_arm = sinew_left_arm;
        this.sinew_left_leg = sinew_left_leg;
        this.sinew_right_arm = sinew_right_arm;
        this.sinew_right_leg = sinew_right_leg;
        this.resistance20_left_arm = resistance20_left_arm;
        this.resistance20_left_leg = resistance20_left_leg;
        this.resistance20_right_arm = resistance20_right_arm;
        this.resistance20_right_leg = resistance20_right_leg;
        this.resistance20_trunk = resistance20_trunk;
        this.resistance100_left_arm = resistance100_left_arm;
        this.resistance100_left_leg = resistance100_left_leg;
        this.resistance100_right_arm = resistance100_right_arm;
        this.resistance100_right_leg = resistance100_right_leg;
        this.resistance100_trunk = resistance100_trunk;
        this.stature = stature;
        this.pregnant_flag = pregnant_flag;
        this.origin_resistances = origin_resistances;
    }

    /** The measure time; timeStamp holds milliseconds. */
    public java.util.Date getDate() {
        // The conditional has type long, so timeStamp is unboxed only when it is non-null, and
        // null yields 0 instead of a NullPointerException. Example: a timeStamp of 1500 gives a
        // Date 1.5 seconds after the epoch. A new Date is built on every call, so changing it
        // leaves timeStamp unchanged.
        return new java.util.Date(timeStamp == null ? 0L : timeStamp);
    }

    /**
     * Exposes the key as getId, unlike the other record classes in this package, which use
     * getRecordId.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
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

    public Integer getScaleType() {
        return scaleType;
    }

    public void setScaleType(Integer scaleType) {
        this.scaleType = scaleType;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getMethod() {
        return method;
    }

    public void setMethod(Integer method) {
        this.method = method;
    }

    public Integer getPersonType() {
        return personType;
    }

    public void setPersonType(Integer personType) {
        this.personType = personType;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    /**
     * Returns the same field as getTimestamp, so both names always agree.
     */
    public Long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Overwrites the value that getTimestamp and getDate read. Passing null makes getDate return
     * the epoch.
     */
    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    /**
     * Returns the stored bmi. It is not recalculated when weight or height change.
     */
    public Float getBmi() {
        return bmi;
    }

    public void setBmi(Float bmi) {
        this.bmi = bmi;
    }

    public Float getBodyfat() {
        return bodyfat;
    }

    public void setBodyfat(Float bodyfat) {
        this.bodyfat = bodyfat;
    }

    public Float getSubfat() {
        return subfat;
    }

    public void setSubfat(Float subfat) {
        this.subfat = subfat;
    }

    public Float getVisfat() {
        return visfat;
    }

    public void setVisfat(Float visfat) {
        this.visfat = visfat;
    }

    public Float getWater() {
        return water;
    }

    public void setWater(Float water) {
        this.water = water;
    }

    public Float getBmr() {
        return bmr;
    }

    public void setBmr(Float bmr) {
        this.bmr = bmr;
    }

    public Integer getBodyage() {
        return bodyage;
    }

    public void setBodyage(Integer bodyage) {
        this.bodyage = bodyage;
    }

    public Float getMuscle() {
        return muscle;
    }

    public void setMuscle(Float muscle) {
        this.muscle = muscle;
    }

    public Float getBone() {
        return bone;
    }

    public void setBone(Float bone) {
        this.bone = bone;
    }

    public Float getProtein() {
        return protein;
    }

    public void setProtein(Float protein) {
        this.protein = protein;
    }

    public Float getFfm() {
        return ffm;
    }

    public void setFfm(Float ffm) {
        this.ffm = ffm;
    }

    public Float getSkeletalMuscle() {
        return skeletalMuscle;
    }

    public void setSkeletalMuscle(Float skeletalMuscle) {
        this.skeletalMuscle = skeletalMuscle;
    }

    public Integer getBodyShapeType() {
        return bodyShapeType;
    }

    public void setBodyShapeType(Integer bodyShapeType) {
        this.bodyShapeType = bodyShapeType;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public Integer getResistance() {
        return resistance;
    }

    public void setResistance(Integer resistance) {
        this.resistance = resistance;
    }

    public Integer getResistance500() {
        return resistance500;
    }

    public void setResistance500(Integer resistance500) {
        this.resistance500 = resistance500;
    }

    public Integer getResistanceTrueValue() {
        return resistanceTrueValue;
    }

    public void setResistanceTrueValue(Integer resistanceTrueValue) {
        this.resistanceTrueValue = resistanceTrueValue;
    }

    public Integer getResistance500TrueValue() {
        return resistance500TrueValue;
    }

    public void setResistance500TrueValue(Integer resistance500TrueValue) {
        this.resistance500TrueValue = resistance500TrueValue;
    }

    public Integer getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(Integer heartRate) {
        this.heartRate = heartRate;
    }

    public Float getHeartIndex() {
        return heartIndex;
    }

    public void setHeartIndex(Float heartIndex) {
        this.heartIndex = heartIndex;
    }

    public Integer getSportFlag() {
        return sportFlag;
    }

    public void setSportFlag(Integer sportFlag) {
        this.sportFlag = sportFlag;
    }

    public Integer getAuxFlag() {
        return auxFlag;
    }

    public void setAuxFlag(Integer auxFlag) {
        this.auxFlag = auxFlag;
    }

    public Integer getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(Integer syncStatus) {
        this.syncStatus = syncStatus;
    }

    /**
     * The accessor keeps the field's underscore, so callers must use this exact name.
     */
    public Integer getOnline_type() {
        return online_type;
    }

    public void setOnline_type(Integer online_type) {
        this.online_type = online_type;
    }

    public Float getLeftWeight() {
        return leftWeight;
    }

    public void setLeftWeight(Float leftWeight) {
        this.leftWeight = leftWeight;
    }

    public Double getBodyfat_left_arm() {
        return bodyfat_left_arm;
    }

    public void setBodyfat_left_arm(Double bodyfat_left_arm) {
        this.bodyfat_left_arm = bodyfat_left_arm;
    }

    public Double getBodyfat_left_leg() {
        return bodyfat_left_leg;
    }

    public void setBodyfat_left_leg(Double bodyfat_left_leg) {
        this.bodyfat_left_leg = bodyfat_left_leg;
    }

    public Double getBodyfat_right_arm() {
        return bodyfat_right_arm;
    }

    public void setBodyfat_right_arm(Double bodyfat_right_arm) {
        this.bodyfat_right_arm = bodyfat_right_arm;
    }

    public Double getBodyfat_right_leg() {
        return bodyfat_right_leg;
    }

    public void setBodyfat_right_leg(Double bodyfat_right_leg) {
        this.bodyfat_right_leg = bodyfat_right_leg;
    }

    public Double getBodyfat_trunk() {
        return bodyfat_trunk;
    }

    public void setBodyfat_trunk(Double bodyfat_trunk) {
        this.bodyfat_trunk = bodyfat_trunk;
    }

    public Double getSinew_trunk() {
        return sinew_trunk;
    }

    public void setSinew_trunk(Double sinew_trunk) {
        this.sinew_trunk = sinew_trunk;
    }

    public Double getSinew_left_arm() {
        return sinew_left_arm;
    }

    public void setSinew_left_arm(Double sinew_left_arm) {
        this.sinew_left_arm = sinew_left_arm;
    }

    public Double getSinew_left_leg() {
        return sinew_left_leg;
    }

    public void setSinew_left_leg(Double sinew_left_leg) {
        this.sinew_left_leg = sinew_left_leg;
    }

    public Double getSinew_right_arm() {
        return sinew_right_arm;
    }

    public void setSinew_right_arm(Double sinew_right_arm) {
        this.sinew_right_arm = sinew_right_arm;
    }

    public Double getSinew_right_leg() {
        return sinew_right_leg;
    }

    public void setSinew_right_leg(Double sinew_right_leg) {
        this.sinew_right_leg = sinew_right_leg;
    }

    public Double getResistance20_left_arm() {
        return resistance20_left_arm;
    }

    public void setResistance20_left_arm(Double resistance20_left_arm) {
        this.resistance20_left_arm = resistance20_left_arm;
    }

    public Double getResistance20_left_leg() {
        return resistance20_left_leg;
    }

    public void setResistance20_left_leg(Double resistance20_left_leg) {
        this.resistance20_left_leg = resistance20_left_leg;
    }

    public Double getResistance20_right_arm() {
        return resistance20_right_arm;
    }

    public void setResistance20_right_arm(Double resistance20_right_arm) {
        this.resistance20_right_arm = resistance20_right_arm;
    }

    public Double getResistance20_right_leg() {
        return resistance20_right_leg;
    }

    public void setResistance20_right_leg(Double resistance20_right_leg) {
        this.resistance20_right_leg = resistance20_right_leg;
    }

    public Double getResistance20_trunk() {
        return resistance20_trunk;
    }

    public void setResistance20_trunk(Double resistance20_trunk) {
        this.resistance20_trunk = resistance20_trunk;
    }

    public Double getResistance100_left_arm() {
        return resistance100_left_arm;
    }

    public void setResistance100_left_arm(Double resistance100_left_arm) {
        this.resistance100_left_arm = resistance100_left_arm;
    }

    public Double getResistance100_left_leg() {
        return resistance100_left_leg;
    }

    public void setResistance100_left_leg(Double resistance100_left_leg) {
        this.resistance100_left_leg = resistance100_left_leg;
    }

    public Double getResistance100_right_arm() {
        return resistance100_right_arm;
    }

    public void setResistance100_right_arm(Double resistance100_right_arm) {
        this.resistance100_right_arm = resistance100_right_arm;
    }

    public Double getResistance100_right_leg() {
        return resistance100_right_leg;
    }

    public void setResistance100_right_leg(Double resistance100_right_leg) {
        this.resistance100_right_leg = resistance100_right_leg;
    }

    public Double getResistance100_trunk() {
        return resistance100_trunk;
    }

    public void setResistance100_trunk(Double resistance100_trunk) {
        this.resistance100_trunk = resistance100_trunk;
    }

    public Double getStature() {
        return stature;
    }

    public void setStature(Double stature) {
        this.stature = stature;
    }

    /**
     * Returns the boxed flag as is, so callers must test for null before unboxing it.
     */
    public Integer getPregnant_flag() {
        return pregnant_flag;
    }

    public void setPregnant_flag(Integer pregnant_flag) {
        this.pregnant_flag = pregnant_flag;
    }

    /**
     * Returns the raw string. Splitting it into separate values is left to the caller.
     */
    public String getOrigin_resistances() {
        return origin_resistances;
    }

    public void setOrigin_resistances(String origin_resistances) {
        this.origin_resistances = origin_resistances;
    }

    // MeasureStore reads the same TIME_STAMP value as timestamp.
    public Long getTimestamp() {
        return timeStamp;
    }

    /**
     * Writes timeStamp itself. A value set here is what getTimeStamp returns, and a later
     * setTimeStamp overwrites it.
     */
    public void setTimestamp(Long timestamp) {
        this.timeStamp = timestamp;
    }
}
