/*
 * Holds one user's account and body profile as a flat, mutable bean that Gson reads and writes.
 * Annotated fields map to snake_case JSON keys, while registerTime, deviceType, lastSyncTime,
 * birthday, weightGoalDate, remark, signature, token and accountType carry no annotation and so
 * use their field names as keys. Measurements and goals mix boxed and primitive types, and that
 * choice decides whether an absent value shows as null or as zero. No method computes, converts or
 * validates anything; each getter and setter only reads or writes its own field.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class UserProfile {

    /**
     * Like email, gender, height, hip, waistline, locale, weight and phone, this key equals the
     * field name, and the annotation keeps the JSON key fixed if the field is renamed.
     */
    @SerializedName("id")
    private Long id;

    @SerializedName("email")
    private String email;

    @SerializedName("account_name")
    private String accountName;

    /**
     * Integer codes such as gender, the units and the types are boxed, so they are null until set
     * or when the JSON omits them. No range is enforced on any of them.
     */
    @SerializedName("gender")
    private Integer gender;

    @SerializedName("height")
    private Integer height;

    /**
     * The unit code is stored apart from height, and no method converts height when the unit
     * changes, so the two must be kept consistent by whoever sets them.
     */
    @SerializedName("height_unit")
    private Integer heightUnit;

    @SerializedName("waistline")
    private Integer waistline;

    @SerializedName("hip")
    private Integer hip;

    @SerializedName("person_type")
    private Integer personType;

    @SerializedName("category_type")
    private Integer categoryType;

    @SerializedName("weight_unit")
    private Integer weightUnit;

    /**
     * Primitive float, unlike the boxed weightGoal below. An absent current_goal_weight key gives
     * 0.0f, while an absent weight_goal gives null.
     */
    @SerializedName("current_goal_weight")
    private float currentGoalWeight;

    @SerializedName("weight_goal")
    private Float weightGoal;

    /**
     * Unit code for weightGoal, held separately from weightUnit; nothing in the class ties the two
     * together.
     */
    @SerializedName("weight_goal_unit")
    private Integer weightGoalUnit;

    @SerializedName("locale")
    private String locale;

    @SerializedName("avatar_url")
    private String avatarUrl;

    @SerializedName("nick_name")
    private String nickName;

    /**
     * Boxed Float, so null means no weight was given rather than a weight of 0.
     */
    @SerializedName("weight")
    private Float weight;

    /**
     * The unannotated fields from here to accountType go through Gson under their own names, such
     * as "registerTime". Date fields use Gson's Date handling, whose text format depends on how
     * the Gson instance is configured.
     */
    private Date registerTime;

    private Integer deviceType;

    private Date lastSyncTime;

    private Date birthday;

    /**
     * Can only be set through setWeightGoalDate, because the all-arguments constructor takes no
     * value for it. Objects built that way hold null here until the setter runs.
     */
    private Date weightGoalDate;

    private String remark;

    private String signature;

    /**
     * A plain String field like the rest, so Gson writes it into the JSON output whenever the
     * whole object is serialized.
     */
    private String token;

    private Integer accountType;

    /**
     * Kept as a String, while the other goal and starting values are floats, so any numeric use
     * needs parsing by the caller.
     */
    @SerializedName("bodyfat_goal")
    private String bodyfatGoal;

    /**
     * Primitive floats, so an absent key leaves 0.0f, which cannot be told apart from a real zero.
     */
    @SerializedName("initial_weight")
    private float initialWeight;

    @SerializedName("initial_bodyfat")
    private float initialBodyfat;

    /**
     * The primitive int fields from here to passwordPresentFlag default to 0 when their keys are
     * missing, and the class gives no meaning to their values.
     */
    @SerializedName("reach_goal_weight_flag")
    private int reachGoalWeightFlag;

    @SerializedName("reach_goal_bodyfat_flag")
    private int reachGoalBodyfatFlag;

    @SerializedName("region_code")
    private String regionCode;

    @SerializedName("phone")
    private String phone;

    @SerializedName("weighing_mode")
    private int weighingMode;

    @SerializedName("dump_flag")
    private int dumpFlag;

    @SerializedName("sell_flag")
    private int sellFlag;

    @SerializedName("password_present_flag")
    private int passwordPresentFlag;

    /**
     * The last three fields are boxed Integers and stay null when absent.
     */
    @SerializedName("index_extension")
    private Integer indexExtension;

    @SerializedName("person_body_shape")
    private Integer personBodyShape;

    @SerializedName("person_goal")
    private Integer personGoal;

    public UserProfile() {
    }

    public UserProfile(Long id) {
        this.id = id;
    }

    /**
     * Takes 40 values in field declaration order, skipping only weightGoalDate. Arguments match by
     * position alone and many share a type, so the compiler will not catch two Integer arguments
     * swapped. Primitive parameters such as currentGoalWeight and the flags throw
     * NullPointerException if given a null wrapper.
     */
    public UserProfile(Long id, String email, String accountName, Integer gender, Integer height,
                       Integer heightUnit, Integer waistline, Integer hip, Integer personType,
                       Integer categoryType, Integer weightUnit, float currentGoalWeight,
                       Float weightGoal, Integer weightGoalUnit, String locale, String avatarUrl,
                       String nickName, Float weight, Date registerTime, Integer deviceType,
                       Date lastSyncTime, Date birthday, String remark, String signature,
                       String token, Integer accountType, String bodyfatGoal, float initialWeight,
                       float initialBodyfat, int reachGoalWeightFlag, int reachGoalBodyfatFlag, String regionCode,
                       String phone, int weighingMode, int dumpFlag, int sellFlag,
                       int passwordPresentFlag, Integer indexExtension, Integer personBodyShape, Integer personGoal) {
        this.id = id;
        this.email = email;
        this.accountName = accountName;
        this.gender = gender;
        this.height = height;
        this.heightUnit = heightUnit;
        this.waistline = waistline;
        this.hip = hip;
        this.personType = personType;
        this.categoryType = categoryType;
        this.weightUnit = weightUnit;
        this.currentGoalWeight = currentGoalWeight;
        this.weightGoal = weightGoal;
        this.weightGoalUnit = weightGoalUnit;
        this.locale = locale;
        this.avatarUrl = avatarUrl;
        this.nickName = nickName;
        this.weight = weight;
        this.registerTime = registerTime;
        this.deviceType = deviceType;
        this.lastSyncTime = lastSyncTime;
        this.birthday = birthday;
        this.remark = remark;
        this.signature = signature;
        this.token = token;
        this.accountType = accountType;
        this.bodyfatGoal = bodyfatGoal;
        this.initialWeight = initialWeight;
        this.initialBodyfat = initialBodyfat;
        this.reachGoalWeightFlag = reachGoalWeightFlag;
        this.reachGoalBodyfatFlag = reachGoalBodyfatFlag;
        this.regionCode = regionCode;
        this.phone = phone;
        this.weighingMode = weighingMode;
        this.dumpFlag = dumpFlag;
        this.sellFlag = sellFlag;
        this.passwordPresentFlag = passwordPresentFlag;
        this.indexExtension = indexExtension;
        this.personBodyShape = personBodyShape;
        this.personGoal = personGoal;
    }

    public int getWeighingMode() {
        return weighingMode;
    }

    public String getPhone() {
        return phone;
    }

    public int getReachGoalBodyfatFlag() {
        return reachGoalBodyfatFlag;
    }

    public int getReachGoalWeightFlag() {
        return reachGoalWeightFlag;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getSignature() {
        return signature;
    }

    public Long getId() {
        return id;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public Integer getWaistline() {
        return waistline;
    }

    /**
     * Returns the boxed value, so a caller that unboxes it to float gets a NullPointerException
     * when no weight was set.
     */
    public Float getWeight() {
        return weight;
    }

    public Integer getWeightUnit() {
        return weightUnit;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setSellFlag(int sellFlag) {
        this.sellFlag = sellFlag;
    }

    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setLastSyncTime(Date lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public void setCategoryType(Integer categoryType) {
        this.categoryType = categoryType;
    }

    public void setBodyfatGoal(String bodyfatGoal) {
        this.bodyfatGoal = bodyfatGoal;
    }

    /**
     * Takes a primitive, so passing a null Float unboxes and throws before the field is touched.
     */
    public void setCurrentGoalWeight(float currentGoalWeight) {
        this.currentGoalWeight = currentGoalWeight;
    }

    public void setWeightGoal(Float weightGoal) {
        this.weightGoal = weightGoal;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDumpFlag(int dumpFlag) {
        this.dumpFlag = dumpFlag;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setWeightGoalUnit(Integer weightGoalUnit) {
        this.weightGoalUnit = weightGoalUnit;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setWeightGoalDate(Date weightGoalDate) {
        this.weightGoalDate = weightGoalDate;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setHip(Integer hip) {
        this.hip = hip;
    }

    public void setHeightUnit(Integer heightUnit) {
        this.heightUnit = heightUnit;
    }

    public void setIndexExtension(Integer indexExtension) {
        this.indexExtension = indexExtension;
    }

    public void setInitialBodyfat(float initialBodyfat) {
        this.initialBodyfat = initialBodyfat;
    }

    public void setReachGoalBodyfatFlag(int reachGoalBodyfatFlag) {
        this.reachGoalBodyfatFlag = reachGoalBodyfatFlag;
    }

    public void setRegisterTime(Date registerTime) {
        this.registerTime = registerTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPasswordPresentFlag(int passwordPresentFlag) {
        this.passwordPresentFlag = passwordPresentFlag;
    }

    public void setPersonBodyShape(Integer personBodyShape) {
        this.personBodyShape = personBodyShape;
    }

    public void setPersonType(Integer personType) {
        this.personType = personType;
    }

    public void setPersonGoal(Integer personGoal) {
        this.personGoal = personGoal;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setReachGoalWeightFlag(int reachGoalWeightFlag) {
        this.reachGoalWeightFlag = reachGoalWeightFlag;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public void setWeighingMode(int weighingMode) {
        this.weighingMode = weighingMode;
    }

    /**
     * Accepts null, which getWeight then returns unchanged.
     */
    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public void setWeightUnit(Integer weightUnit) {
        this.weightUnit = weightUnit;
    }

    public void setInitialWeight(float initialWeight) {
        this.initialWeight = initialWeight;
    }

    public String getAccountName() {
        return accountName;
    }

    public float getInitialBodyfat() {
        return initialBodyfat;
    }

    public float getInitialWeight() {
        return initialWeight;
    }

    public Float getWeightGoal() {
        return weightGoal;
    }

    public String getToken() {
        return token;
    }

    public String getLocale() {
        return locale;
    }

    public String getNickName() {
        return nickName;
    }

    public Date getRegisterTime() {
        return registerTime;
    }

    public Integer getPersonType() {
        return personType;
    }

    public Integer getAccountType() {
        return accountType;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getSellFlag() {
        return sellFlag;
    }

    public Date getLastSyncTime() {
        return lastSyncTime;
    }

    /**
     * Returns the raw string, leaving any numeric parsing to the caller.
     */
    public String getBodyfatGoal() {
        return bodyfatGoal;
    }

    public Integer getCategoryType() {
        return categoryType;
    }

    /**
     * Returns 0.0f both for an explicit zero and when the JSON lacked the key.
     */
    public float getCurrentGoalWeight() {
        return currentGoalWeight;
    }

    public String getEmail() {
        return email;
    }

    public int getDumpFlag() {
        return dumpFlag;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getGender() {
        return gender;
    }

    public Date getBirthday() {
        return birthday;
    }

    public Integer getWeightGoalUnit() {
        return weightGoalUnit;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getHeightUnit() {
        return heightUnit;
    }

    public Integer getHip() {
        return hip;
    }

    public Integer getIndexExtension() {
        return indexExtension;
    }

    public Integer getPersonBodyShape() {
        return personBodyShape;
    }

    public Integer getPersonGoal() {
        return personGoal;
    }

    /**
     * Returns 0 by default when the key was absent; the class defines no other values.
     */
    public int getPasswordPresentFlag() {
        return passwordPresentFlag;
    }

    /**
     * Stores the value as given, with no unit conversion; passing null clears it.
     */
    public void setWaistline(Integer waistline) {
        this.waistline = waistline;
    }
}
