/*
 * Holds one body-composition measurement as a plain mutable record that Gson can read from and
 * write to JSON through the @SerializedName keys on its fields. Values enter through one of the
 * three constructors or through the setters, and leave through the getters. No method checks,
 * converts or combines any value. Nearly every measurement is a nullable wrapper, so an absent
 * reading stays null, while stature and category are primitives that fall back to 0.
 */
package pribeLix;

import com.google.gson.annotations.SerializedName;

public class BodyCompositionRecord {
    private Long id;
    /**
     * Each annotated field is read and written under the exact key in its annotation, not under
     * the Java name. Renaming a field therefore leaves the JSON unchanged, but editing a key
     * string stops JSON that uses the old key from filling the field.
     */
    @SerializedName("mac")
    private String mac;
    @SerializedName("weight")
    private Double weight;
    @SerializedName("timestamp")
    private Long timestamp;
    @SerializedName("resistance")
    private Integer resistance; // 电阻
    @SerializedName("secResistance")
    private Integer secResistance; // 电阻
    @SerializedName("heartRate")
    private Integer heartRate;
    /**
     * This key and eight_flag use snake_case, unlike the camelCase keys above, and each key must
     * stay exactly as written to match the JSON.
     */
    @SerializedName("pregnant_flag")
    private Integer pregnantFlag; // 孕妇模式标志
    @SerializedName("eight_flag")
    private Integer eightFlag; // 八电极模式标志

    /**
     * Ten Double fields follow: a 20 group and a 100 group, each covering left arm, left leg,
     * right arm, right leg and trunk, and each null until set.
     */
    @SerializedName("resistance20_left_arm")
    private Double resistance20LeftArm; // 阻抗

    @SerializedName("resistance20_left_leg")
    private Double resistance20LeftLeg; // 阻抗

    @SerializedName("resistance20_right_arm")
    private Double resistance20RightArm; // 阻抗

    @SerializedName("resistance20_right_leg")
    private Double resistance20RightLeg; // 阻抗

    @SerializedName("resistance20_trunk")
    private Double resistance20Trunk; // 阻抗

    @SerializedName("resistance100_left_arm")
    private Double resistance100LeftArm; // 阻抗

    @SerializedName("resistance100_left_leg")
    private Double resistance100LeftLeg; // 阻抗

    @SerializedName("resistance100_right_arm")
    private Double resistance100RightArm; // 阻抗

    @SerializedName("resistance100_right_leg")
    private Double resistance100RightLeg; // 阻抗

    @SerializedName("resistance100_trunk")
    private Double resistance100Trunk; // 阻抗

    /**
     * Primitive, so a missing stature key or the no-argument constructor leaves 0.0 rather than
     * null, and a reader cannot tell an absent stature from zero.
     */
    @SerializedName("stature")
    private double stature;

    /**
     * Primitive like stature, so it reads 0 whenever the key is absent or was never set.
     */
    @SerializedName("category")
    private int category;

    // 左边重量
    @SerializedName("left_weight")
    private Double leftWeight;

    /**
     * Used when fields are filled in afterwards by setters. Because a no-argument constructor
     * exists, Gson can build instances through it, so every wrapper starts null and both
     * primitives start at 0.
     */
    public BodyCompositionRecord() {
    }

    /**
     * Sets only the id; every other wrapper stays null, and stature and category stay 0.
     */
    public BodyCompositionRecord(Long id) {
        this.id = id;
    }

    /**
     * Copies all 22 arguments straight into the fields with no checks. Many neighbouring
     * parameters share a type, so passing resistance20LeftLeg where resistance20LeftArm is
     * expected still compiles and silently swaps the two values.
     */
    public BodyCompositionRecord(Long id, String mac, Double weight, Long timestamp,
                                 Integer resistance, Integer secResistance,
                                 Integer heartRate,
                                 Integer pregnantFlag, Integer eightFlag,
                                 Double resistance20LeftArm, Double resistance20LeftLeg,
                                 Double resistance20RightArm, Double resistance20RightLeg,
                                 Double resistance20Trunk,
                                 Double resistance100LeftArm, Double resistance100LeftLeg,
                                 Double resistance100RightArm, Double resistance100RightLeg,
                                 Double resistance100Trunk, double stature, int category,
                                 Double leftWeight) {
        this.id = id;
        this.mac = mac;
        this.weight = weight;
        this.timestamp = timestamp;
        this.resistance = resistance;
        this.secResistance = secResistance;
        this.heartRate = heartRate;
        this.pregnantFlag = pregnantFlag;
        this.eightFlag = eightFlag;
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
        this.stature = stature;
        this.category = category;
        this.leftWeight = leftWeight;
    }

    public void setResistance20RightArm(Double resistance20RightArm) {
        this.resistance20RightArm = resistance20RightArm;
    }

    public void setResistance(Integer resistance) {
        this.resistance = resistance;
    }

    public void setResistance100LeftArm(Double resistance100LeftArm) {
        this.resistance100LeftArm = resistance100LeftArm;
    }

    public void setResistance100LeftLeg(Double resistance100LeftLeg) {
        this.resistance100LeftLeg = resistance100LeftLeg;
    }

    public void setResistance100RightArm(Double resistance100RightArm) {
        this.resistance100RightArm = resistance100RightArm;
    }

    public void setResistance100Trunk(Double resistance100Trunk) {
        this.resistance100Trunk = resistance100Trunk;
    }

    public void setResistance100RightLeg(Double resistance100RightLeg) {
        this.resistance100RightLeg = resistance100RightLeg;
    }

    public void setResistance20LeftArm(Double resistance20LeftArm) {
        this.resistance20LeftArm = resistance20LeftArm;
    }

    public void setResistance20LeftLeg(Double resistance20LeftLeg) {
        this.resistance20LeftLeg = resistance20LeftLeg;
    }

    public void setResistance20RightLeg(Double resistance20RightLeg) {
        this.resistance20RightLeg = resistance20RightLeg;
    }

    public void setResistance20Trunk(Double resistance20Trunk) {
        this.resistance20Trunk = resistance20Trunk;
    }

    public void setSecResistance(Integer secResistance) {
        this.secResistance = secResistance;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setStature(double stature) {
        this.stature = stature;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    /**
     * Returns 0 when the category was never set or was missing from the JSON.
     */
    public int getCategory() {
        return category;
    }

    public double getStature() {
        return stature;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Double getResistance100Trunk() {
        return resistance100Trunk;
    }

    /**
     * May return null. Unboxing the result into a double then throws NullPointerException, and the
     * same holds for every wrapper getter in this class.
     */
    public Double getWeight() {
        return weight;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setHeartRate(Integer heartRate) {
        this.heartRate = heartRate;
    }

    public void setEightFlag(Integer eightFlag) {
        this.eightFlag = eightFlag;
    }

    public void setLeftWeight(Double leftWeight) {
        this.leftWeight = leftWeight;
    }

    /**
     * Returns the raw flag, or null when it is absent; nothing in this class gives meaning to its
     * values.
     */
    public Integer getEightFlag() {
        return eightFlag;
    }

    public Long getId() {
        return id;
    }

    public Integer getHeartRate() {
        return heartRate;
    }


    public Double getLeftWeight() {
        return leftWeight;
    }

    public String getMac() {
        return mac;
    }

    public Integer getPregnantFlag() {
        return pregnantFlag;
    }

    public Integer getResistance() {
        return resistance;
    }

    public Double getResistance100LeftLeg() {
        return resistance100LeftLeg;
    }

    public Double getResistance100LeftArm() {
        return resistance100LeftArm;
    }

    public Double getResistance100RightArm() {
        return resistance100RightArm;
    }

    public Double getResistance100RightLeg() {
        return resistance100RightLeg;
    }

    public Double getResistance20LeftArm() {
        return resistance20LeftArm;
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

    public Double getResistance20Trunk() {
        return resistance20Trunk;
    }

    public Integer getSecResistance() {
        return secResistance;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPregnantFlag(Integer pregnantFlag) {
        this.pregnantFlag = pregnantFlag;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
