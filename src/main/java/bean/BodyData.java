/*
 * Holds one set of body measurements (weight, body fat, water, BMR, muscle, bone, BMI and
 * resistance) plus an id, a local creation date and an owning user id. Gson maps each annotated
 * field from the JSON key named in its @SerializedName. The fields are plain boxed values with no
 * checks, so any of them may be null.
 */
package bean;

import com.google.gson.annotations.SerializedName;

public class BodyData {
	
	@SerializedName("id")
	private Long id;
	@SerializedName("local_created_at")
	private java.util.Date localCreatedAt;
	private Long userId;
	@SerializedName("weight")
	private Float weight;
	@SerializedName("bodyfat")
	private Float bodyfat;
	@SerializedName("water")
	private Float water;
	@SerializedName("bmr")
	private Float bmr;
	@SerializedName("muscle")
	private Float muscle;
	@SerializedName("bone")
	private Float bone;
	@SerializedName("bmi")
	private Float bmi;
	@SerializedName("resistance")
	private Integer resistance;

    /**
     * Leaves every field null; Gson can build instances through this no-argument constructor
     * before it fills the fields.
     */
    public BodyData() {
    }

    /**
     * Sets only the id and leaves every measurement null.
     */
    public BodyData(Long id) {
        this.id = id;
    }

    /**
     * The arguments follow the field order, so swapping two adjacent Float arguments still
     * compiles but fills the wrong fields.
     */
    public BodyData(Long id, java.util.Date localCreatedAt, Long userId, Float weight, Float bodyfat, Float water, Float bmr, Float muscle, Float bone, Float bmi, Integer resistance) {
        this.id = id;
        this.localCreatedAt = localCreatedAt;
        this.userId = userId;
        this.weight = weight;
        this.bodyfat = bodyfat;
        this.water = water;
        this.bmr = bmr;
        this.muscle = muscle;
        this.bone = bone;
        this.bmi = bmi;
        this.resistance = resistance;
    }

	public Float getBmi() {
		return bmi;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setWater(Float water) {
		this.water = water;
	}

	public void setBmr(Float bmr) {
		this.bmr = bmr;
	}

	public void setWeight(Float weight) {
		this.weight = weight;
	}

	public Float getBmr() {
		return bmr;
	}

	public Float getBone() {
		return bone;
	}

	public Float getBodyfat() {
		return bodyfat;
	}

	public java.util.Date getLocalCreatedAt() {
		return localCreatedAt;
	}
	
	public Float getMuscle() {
		return muscle;
	}

	public Integer getResistance() {
		return resistance;
	}

	public Long getId() {
		return id;
	}

	public Float getWater() {
		return water;
	}

	public Long getUserId() {
		return userId;
	}

	public Float getWeight() {
		return weight;
	}

	public void setBmi(Float bmi) {
		this.bmi = bmi;
	}

	public void setBodyfat(Float bodyfat) {
		this.bodyfat = bodyfat;
	}

	public void setBone(Float bone) {
		this.bone = bone;
	}

	public void setLocalCreatedAt(java.util.Date localCreatedAt) {
		this.localCreatedAt = localCreatedAt;
	}

	public void setMuscle(Float muscle) {
		this.muscle = muscle;
	}

	public void setResistance(Integer resistance) {
		this.resistance = resistance;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
