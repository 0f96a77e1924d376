/*
 * Holds one body measurement record as a plain mutable object that Gson can map to and from JSON
 * through the @SerializedName keys on its fields. Gson fills an instance by calling the public
 * no-argument constructor and then writing fields reflectively, so the setters are bypassed during
 * parsing. Other code builds instances either that way or through the all-field constructor, then
 * reads values through the getters. Every field has a getter and a setter, and none of them checks
 * or converts its value, so any range or null rule lives with the callers.
 */
package pribeLix;

import com.google.gson.annotations.SerializedName;

/**
 * Nearly every numeric field is a wrapper type, so a key that is missing from the JSON or holds
 * null leaves the field null rather than zero; only category is primitive. A caller that unboxes a
 * getter result, for example float w = getWeight(), throws NullPointerException when the record
 * lacks that value.
 */
public class BodyData {


    /**
     * localId is written only by the one-argument constructor, the full constructor and setDataId,
     * and is read by getLocalId; this class has no setLocalId.
     */
    @SerializedName(value = "")
    private Long localId;

    /**
     * id is independent of localId: no code here copies one into the other, so a record can carry
     * either, both or neither.
     */
    @SerializedName(value = "id")
    private Long id;

    @SerializedName(value = "scale_name")
    private String scaleName;

    @SerializedName(value = "internal_model")
    private String internalModel;

    @SerializedName(value = "b_user_id")
    private Long userId;

    /**
     * Float keeps about seven significant digits, so a JSON value such as 65.37 is stored as the
     * nearest float, and widening it to double later shows a small trailing error instead of
     * exactly 65.37.
     */
    @SerializedName(value = "weight")
    private Float weight;

    @SerializedName(value = "bodyfat")
    private Float bodyfat;

    @SerializedName(value = "subfat")
    private Float subfat;

    /**
     * Integer-typed keys such as this one accept whole numbers only: Gson reads 9 or 9.0 as 9, but
     * 9.5 fails the whole parse with a JsonSyntaxException instead of being truncated.
     */
    @SerializedName(value = "visfat")
    private Integer visfat;

    @SerializedName(value = "water")
    private Float water;

    @SerializedName(value = "bmr")
    private Float bmr;

    @SerializedName(value = "bodyage")
    private Integer bodyage;

    @SerializedName(value = "muscle")
    private Float muscle;

    @SerializedName(value = "bmi")
    private Float bmi;

    @SerializedName(value = "bone")
    private Float bone;

    @SerializedName(value = "score")
    private Float score;

    @SerializedName(value = "gender")
    private Integer gender;

    /**
     * birthday is kept as the raw string; nothing here parses it or checks its format, so any date
     * handling belongs to whoever reads it.
     */
    @SerializedName(value = "birthday")
    private String birthday;

    /**
     * height is an Integer while stature further down is a Double; the two are stored separately
     * and nothing keeps them in step.
     */
    @SerializedName(value = "height")
    private Integer height;

    @SerializedName(value = "category_type")
    private Integer categoryType;

    @SerializedName(value = "waistline")
    private Integer waistline;

    @SerializedName(value = "hip")
    private Integer hip;

    /**
     * mac is stored exactly as supplied, with no check of case, separators or length.
     */
    @SerializedName(value = "mac")
    private String mac;

    /**
     * resistance and secResistance are Integer, while the per-segment resistance20 and
     * resistance100 values are Double, so equals between them is false even for equal numbers:
     * Integer.valueOf(500).equals(500.0) returns false.
     */
    @SerializedName(value = "resistance")
    private Integer resistance;

    @SerializedName(value = "sec_resistance")
    private Integer secResistance;

    @SerializedName(value = "protein")
    private Float protein;

    @SerializedName(value = "fat_free_weight")
    private Float fatFreeWeight;

    @SerializedName(value = "sinew")
    private Float sinew;

    @SerializedName(value = "body_shape")
    private Integer bodyShape;

    /**
     * timeStamp and timeZone are kept side by side without conversion; nothing in this class
     * combines them or assumes a unit for the Long.
     */
    @SerializedName(value = "time_stamp")
    private Long timeStamp;

    @SerializedName(value = "time_zone")
    private String timeZone;

    @SerializedName(value = "actual_resistance")
    private Integer actualResistance;

    @SerializedName(value = "actual_sec_resistance")
    private Integer actualSecResistance;

    @SerializedName(value = "cardiac_index")
    private Float cardiacIndex;

    @SerializedName(value = "heart_rate")
    private Integer heartRate;

    /**
     * scaleType, dataType, sportFlag and method are plain Integers; this class defines no
     * constants or checks for the values they may take.
     */
    @SerializedName(value = "scale_type")
    private Integer scaleType;

    @SerializedName(value = "data_type")
    private Integer dataType;

    @SerializedName(value = "sport_flag")
    private Integer sportFlag;

    @SerializedName(value = "method")
    private Integer method;

    private Integer auxFlag;

    @SerializedName(value = "left_weight")
    private Float leftWeight;

    @SerializedName(value = "right_weight")
    private Float rightWeight;

    @SerializedName(value = "weight_unit")
    private Integer weightUnit;

    /**
     * The per-segment values from here to resistance100Trunk use Double, unlike the Float
     * whole-body values above, so arithmetic that mixes the two groups promotes its result to
     * double.
     */
    @SerializedName(value = "bodyfat_left_arm")
    private Double bodyfatLeftArm;

    @SerializedName(value = "bodyfat_left_leg")
    private Double bodyfatLeftLeg;

    @SerializedName(value = "bodyfat_right_arm")
    private Double bodyfatRightArm;

    @SerializedName(value = "bodyfat_right_leg")
    private Double bodyfatRightLeg;

    @SerializedName(value = "bodyfat_trunk")
    private Double bodyfatTrunk;

    @SerializedName(value = "sinew_trunk")
    private Double sinewTrunk;

    @SerializedName(value = "sinew_left_arm")
    private Double sinewLeftArm;

    @SerializedName(value = "sinew_left_leg")
    private Double sinewLeftLeg;

    @SerializedName(value = "sinew_right_arm")
    private Double sinewRightArm;

    @SerializedName(value = "sinew_right_leg")
    private Double sinewRightLeg;

    /**
     * The resistance20 and resistance100 groups each hold five segments, left and right arm, left
     * and right leg, and trunk, and each value is stored independently of resistance and
     * secResistance.
     */
    @SerializedName(value = "resistance20_left_arm")
    private Double resistance20LeftArm;

    @SerializedName(value = "resistance20_left_leg")
    private Double resistance20LeftLeg;

    @SerializedName(value = "resistance20_right_arm")
    private Double resistance20RightArm;

    @SerializedName(value = "resistance20_right_leg")
    private Double resistance20RightLeg;

    @SerializedName(value = "resistance20_trunk")
    private Double resistance20Trunk;

    @SerializedName(value = "resistance100_left_arm")
    private Double resistance100LeftArm;

    @SerializedName(value = "resistance100_left_leg")
    private Double resistance100LeftLeg;

    @SerializedName(value = "resistance100_right_arm")
    private Double resistance100RightArm;

    @SerializedName(value = "resistance100_right_leg")
    private Double resistance100RightLeg;

    @SerializedName(value = "resistance100_trunk")
    private Double resistance100Trunk;

    @SerializedName(value = "pregnant_flag")
    private Integer pregnantFlag;

    @SerializedName(value = "stature")
    private Double stature;

    /**
     * originResistances is held as one opaque String; any structure inside it is not parsed here.
     */
    @SerializedName(value = "origin_resistances")
    private String originResistances;

    /**
     * category is the only primitive field: it starts at 0 and stays 0 when the key is missing or
     * holds JSON null. Because Gson by default omits only null fields, category is always written
     * when an instance is serialized, while unset wrapper fields are left out.
     */
    @SerializedName(value = "category")
    private int category;

    /**
     * Used by Gson and by callers that fill the record through setters; every wrapper field starts
     * null and category starts at 0.
     */
    public BodyData() {
    }

    /**
     * Sets only localId, leaving every wrapper field null and category at 0.
     */
    public BodyData(Long localId) {
        this.localId = localId;
    }

    /**
     * Assigns each argument to the field of the same name with no checks. Parameters follow field
     * declaration order, and many neighbours share a type, so swapping two Float or Double
     * arguments compiles and silently stores values in the wrong fields. A new field must be
     * inserted at its matching position here and at every call site.
     */
    public BodyData(Long localId, Long id, String scaleName, String internalModel, Long userId, Float weight, Float bodyfat, Float subfat, Integer visfat, Float water,
                    Float bmr, Integer bodyage, Float muscle, Float bmi, Float bone, Float score, Integer gender, String birthday, Integer height, Integer categoryType, Integer waistline,
                    Integer hip, String mac, Integer resistance, Integer secResistance, Float protein, Float fatFreeWeight, Float sinew, Integer bodyShape, Long timeStamp,
                    String timeZone, Integer actualResistance, Integer actualSecResistance, Float cardiacIndex, Integer heartRate, Integer scaleType, Integer dataType, Integer sportFlag,
                    Integer method, Integer auxFlag, Float leftWeight, Float rightWeight, Integer weightUnit, Double bodyfatLeftArm, Double bodyfatLeftLeg, Double bodyfatRightArm,
                    Double bodyfatRightLeg, Double bodyfatTrunk, Double sinewTrunk, Double sinewLeftArm, Double sinewLeftLeg, Double sinewRightArm, Double sinewRightLeg,
                    Double resistance20LeftArm, Double resistance20LeftLeg, Double resistance20RightArm, Double resistance20RightLeg, Double resistance20Trunk, Double resistance100LeftArm,
                    Double resistance100LeftLeg, Double resistance100RightArm, Double resistance100RightLeg, Double resistance100Trunk, Integer pregnantFlag, Double stature,
                    String originResistances, int category) {
        this.localId = localId;
        this.id = id;
        this.scaleName = scaleName;
        this.internalModel = internalModel;
        this.userId = userId;
        this.weight = weight;
        this.bodyfat = bodyfat;
        this.subfat = subfat;
        this.visfat = visfat;
        this.water = water;
        this.bmr = bmr;
        this.bodyage = bodyage;
        this.muscle = muscle;
        this.bmi = bmi;
        this.bone = bone;
        this.score = score;
        this.gender = gender;
        this.birthday = birthday;
        this.height = height;
        this.categoryType = categoryType;
        this.waistline = waistline;
        this.hip = hip;
        this.mac = mac;
        this.resistance = resistance;
        this.secResistance = secResistance;
        this.protein = protein;
        this.fatFreeWeight = fatFreeWeight;
        this.sinew = sinew;
        this.bodyShape = bodyShape;
        this.timeStamp = timeStamp;
        this.timeZone = timeZone;
        this.actualResistance = actualResistance;
        this.actualSecResistance = actualSecResistance;
        this.cardiacIndex = cardiacIndex;
        this.heartRate = heartRate;
        this.scaleType = scaleType;
        this.dataType = dataType;
        this.sportFlag = sportFlag;
        this.method = method;
        this.auxFlag = auxFlag;
        this.leftWeight = leftWeight;
        this.rightWeight = rightWeight;
        this.weightUnit = weightUnit;
        this.bodyfatLeftArm = bodyfatLeftArm;
        this.bodyfatLeftLeg = bodyfatLeftLeg;
        this.bodyfatRightArm = bodyfatRightArm;
        this.bodyfatRightLeg = bodyfatRightLeg;
        this.bodyfatTrunk = bodyfatTrunk;
        this.sinewTrunk = sinewTrunk;
        this.sinewLeftArm = sinewLeftArm;
        this.sinewLeftLeg = sinewLeftLeg;
        this.sinewRightArm = sinewRightArm;
        this.sinewRightLeg = sinewRightLeg;
        this.resistance20LeftArm = resistance20LeftArm;
        this.resistance20LeftLeg = resistance20LeftLeg;
        this.resistance20RightArm = resistance20RightArm;
        this.resistance20RightLeg = resistance20RightLeg;
        this.resistance20Trunk = resistance20Trunk;
        this.resistance100LeftArm = resistance100LeftArm;
        this.resistance100LeftLeg = resistance100LeftLeg;
        this.resistance100RightArm = resistance100RightArm;
        this.resistance100RightLeg = resistance100RightLeg;
        this.resistance100Trunk = resistance100Trunk;
        this.pregnantFlag = pregnantFlag;
        this.stature = stature;
        this.originResistances = originResistances;
        this.category = category;
    }

    public Double getResistance20LeftArm() {
        return resistance20LeftArm;
    }


    public Integer getPregnantFlag() {
        return pregnantFlag;
    }

    public Float getProtein() {
        return protein;
    }

    public Integer getResistance() {
        return resistance;
    }


    public Double getResistance100LeftArm() {
        return resistance100LeftArm;
    }


    public Double getResistance100RightArm() {
        return resistance100RightArm;
    }


    public Double getResistance100LeftLeg() {
        return resistance100LeftLeg;
    }


    public Double getResistance100RightLeg() {
        return resistance100RightLeg;
    }

    public Double getResistance100Trunk() {
        return resistance100Trunk;
    }


    public Double getResistance20LeftLeg() {
        return resistance20LeftLeg;
    }


    public Double getResistance20RightArm() {
        return resistance20RightArm;
    }


    public Double getResistance20RightLeg() {
        return resistance20RightLeg;
    }

    public Integer getSecResistance() {
        return secResistance;
    }

    public Double getResistance20Trunk() {
        return resistance20Trunk;
    }


    public Integer getActualSecResistance() {
        return actualSecResistance;
    }


    public Integer getActualResistance() {
        return actualResistance;
    }

    public String getScaleName() {
        return scaleName;
    }


    public Float getRightWeight() {
        return rightWeight;
    }

    public Integer getScaleType() {
        return scaleType;
    }


    public Double getSinewRightArm() {
        return sinewRightArm;
    }

    public Long getId() {
        return id;
    }

    public Float getScore() {
        return score;
    }

    public Double getSinewLeftArm() {
        return sinewLeftArm;
    }

    public Double getSinewLeftLeg() {
        return sinewLeftLeg;
    }

    public Double getSinewTrunk() {
        return sinewTrunk;
    }


    public Double getSinewRightLeg() {
        return sinewRightLeg;
    }

    public Float getSinew() {
        return sinew;
    }

    public Float getSubfat() {
        return subfat;
    }


    public Double getStature() {
        return stature;
    }


    public Long getTimeStamp() {
        return timeStamp;
    }

    public String getTimeZone() {
        return timeZone;
    }


    public void setBodyShape(Integer bodyShape) {
        this.bodyShape = bodyShape;
    }

    public Integer getWaistline() {
        return waistline;
    }


    public Integer getCategoryType() {
        return categoryType;
    }


    public Integer getVisfat() {
        return visfat;
    }

    public Float getWater() {
        return water;
    }

    public Float getWeight() {
        return weight;
    }


    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer getWeightUnit() {
        return weightUnit;
    }


    public void setBmi(Float bmi) {
        this.bmi = bmi;
    }

    public void setBmr(Float bmr) {
        this.bmr = bmr;
    }

    public void setBodyfatLeftLeg(Double bodyfatLeftLeg) {
        this.bodyfatLeftLeg = bodyfatLeftLeg;
    }

    public void setBodyfat(Float bodyfat) {
        this.bodyfat = bodyfat;
    }


    public void setBodyage(Integer bodyage) {
        this.bodyage = bodyage;
    }

    public void setBodyfatLeftArm(Double bodyfatLeftArm) {
        this.bodyfatLeftArm = bodyfatLeftArm;
    }

    public void setBodyfatRightArm(Double bodyfatRightArm) {
        this.bodyfatRightArm = bodyfatRightArm;
    }


    public void setBodyfatTrunk(Double bodyfatTrunk) {
        this.bodyfatTrunk = bodyfatTrunk;
    }

    public void setBone(Float bone) {
        this.bone = bone;
    }


    /**
     * Takes a primitive, so a caller passing a null Integer throws NullPointerException while
     * unboxing, before this method runs.
     */
    public void setCategory(int category) {
        this.category = category;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }


    public void setFatFreeWeight(Float fatFreeWeight) {
        this.fatFreeWeight = fatFreeWeight;
    }

    public Long getUserId() {
        return userId;
    }


    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setCardiacIndex(Float cardiacIndex) {
        this.cardiacIndex = cardiacIndex;
    }

    public void setHeartRate(Integer heartRate) {
        this.heartRate = heartRate;
    }


    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setHip(Integer hip) {
        this.hip = hip;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    /**
     * Despite its name, this writes localId, the same field getLocalId returns; id is left
     * untouched.
     */
    public void setDataId(Long localId) {
        this.localId = localId;
    }

    public void setLeftWeight(Float leftWeight) {
        this.leftWeight = leftWeight;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }


    public String getBirthday() {
        return birthday;
    }

    public Integer getHip() {
        return hip;
    }

    public Long getLocalId() {
        return localId;
    }

    /**
     * Never returns null, unlike the other getters, but a stored 0 cannot be told apart from a
     * category that was never set.
     */
    public int getCategory() {
        return category;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public Float getLeftWeight() {
        return leftWeight;
    }

    public Integer getMethod() {
        return method;
    }

    public String getMac() {
        return mac;
    }

    public Integer getAuxFlag() {
        return auxFlag;
    }


    public Float getBmi() {
        return bmi;
    }

    public Integer getBodyShape() {
        return bodyShape;
    }


    public Float getBmr() {
        return bmr;
    }

    public Integer getBodyage() {
        return bodyage;
    }


    public Float getBodyfat() {
        return bodyfat;
    }

    public Double getBodyfatLeftArm() {
        return bodyfatLeftArm;
    }

    public Double getBodyfatLeftLeg() {
        return bodyfatLeftLeg;
    }

    public Double getBodyfatRightLeg() {
        return bodyfatRightLeg;
    }

    public Double getBodyfatRightArm() {
        return bodyfatRightArm;
    }

    public Double getBodyfatTrunk() {
        return bodyfatTrunk;
    }

    public Float getBone() {
        return bone;
    }

    public Integer getDataType() {
        return dataType;
    }

    public Float getFatFreeWeight() {
        return fatFreeWeight;
    }

    public Integer getGender() {
        return gender;
    }

    public Float getCardiacIndex() {
        return cardiacIndex;
    }

    public Integer getHeartRate() {
        return heartRate;
    }


    public Integer getHeight() {
        return height;
    }

    public String getOriginResistances() {
        return originResistances;
    }

    public Integer getSportFlag() {
        return sportFlag;
    }

    public Float getMuscle() {
        return muscle;
    }


    public void setAuxFlag(Integer auxFlag) {
        this.auxFlag = auxFlag;
    }


    public void setOriginResistances(String originResistances) {
        this.originResistances = originResistances;
    }

    public void setSportFlag(Integer sportFlag) {
        this.sportFlag = sportFlag;
    }

    public void setPregnantFlag(Integer pregnantFlag) {
        this.pregnantFlag = pregnantFlag;
    }

    public void setResistance100LeftLeg(Double resistance100LeftLeg) {
        this.resistance100LeftLeg = resistance100LeftLeg;
    }

    public void setResistance100LeftArm(Double resistance100LeftArm) {
        this.resistance100LeftArm = resistance100LeftArm;
    }

    public void setProtein(Float protein) {
        this.protein = protein;
    }

    public void setResistance20Trunk(Double resistance20Trunk) {
        this.resistance20Trunk = resistance20Trunk;
    }

    public void setResistance20RightArm(Double resistance20RightArm) {
        this.resistance20RightArm = resistance20RightArm;
    }

    public void setResistance20LeftArm(Double resistance20LeftArm) {
        this.resistance20LeftArm = resistance20LeftArm;
    }

    public void setResistance20LeftLeg(Double resistance20LeftLeg) {
        this.resistance20LeftLeg = resistance20LeftLeg;
    }

    public void setMethod(Integer method) {
        this.method = method;
    }

    public void setResistance100RightArm(Double resistance100RightArm) {
        this.resistance100RightArm = resistance100RightArm;
    }

    public void setResistance100RightLeg(Double resistance100RightLeg) {
        this.resistance100RightLeg = resistance100RightLeg;
    }

    public void setResistance100Trunk(Double resistance100Trunk) {
        this.resistance100Trunk = resistance100Trunk;
    }

    public void setSinew(Float sinew) {
        this.sinew = sinew;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public void setScaleType(Integer scaleType) {
        this.scaleType = scaleType;
    }

    public void setId(Long id) {
        this.id = id;
    }


    public void setSinewLeftArm(Double sinewLeftArm) {
        this.sinewLeftArm = sinewLeftArm;
    }

    public void setSinewLeftLeg(Double sinewLeftLeg) {
        this.sinewLeftLeg = sinewLeftLeg;
    }


    public void setSinewRightLeg(Double sinewRightLeg) {
        this.sinewRightLeg = sinewRightLeg;
    }


    public void setSinewTrunk(Double sinewTrunk) {
        this.sinewTrunk = sinewTrunk;
    }

    public void setVisfat(Integer visfat) {
        this.visfat = visfat;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }


    public void setStature(Double stature) {
        this.stature = stature;
    }


    public void setUserId(Long userId) {
        this.userId = userId;
    }


    public void setWater(Float water) {
        this.water = water;
    }

    public void setWaistline(Integer waistline) {
        this.waistline = waistline;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }


    public void setWeightUnit(Integer weightUnit) {
        this.weightUnit = weightUnit;
    }


    public void setSinewRightArm(Double sinewRightArm) {
        this.sinewRightArm = sinewRightArm;
    }


    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }


    public void setSubfat(Float subfat) {
        this.subfat = subfat;
    }


    public void setCategoryType(Integer categoryType) {
        this.categoryType = categoryType;
    }

    public void setSecResistance(Integer secResistance) {
        this.secResistance = secResistance;
    }

    public void setActualSecResistance(Integer actualSecResistance) {
        this.actualSecResistance = actualSecResistance;
    }

    public void setActualResistance(Integer actualResistance) {
        this.actualResistance = actualResistance;
    }


    public void setRightWeight(Float rightWeight) {
        this.rightWeight = rightWeight;
    }

    public void setBodyfatRightLeg(Double bodyfatRightLeg) {
        this.bodyfatRightLeg = bodyfatRightLeg;
    }

    public void setResistance20RightLeg(Double resistance20RightLeg) {
        this.resistance20RightLeg = resistance20RightLeg;
    }


    public void setMuscle(Float muscle) {
        this.muscle = muscle;
    }


    /**
     * Like every setter here, stores the reference with no range check; passing null clears the
     * value, and Gson then leaves the key out when serializing with default settings.
     */
    public void setResistance(Integer resistance) {
        this.resistance = resistance;
    }


}
