/*
 * Holds one drink-water entry: a local id, a string record id and user id, a timestamp, the amount
 * with its unit code, a cup type, a reach-goal flag and a state. Gson maps the snake_case JSON
 * keys onto the fields through SerializedName. All fields are wrappers, so keys missing from the
 * JSON leave nulls rather than zeros.
 */
package water;

import com.google.gson.annotations.SerializedName;

public class DrinkWaterRecord {

    /**
     * Without SerializedName, Gson uses the key "id" for this field.
     */
    private Long id;
    @SerializedName("drink_water_id")
    private String drinkWaterId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("time_stamp")
    private Long timeStamp;
    /**
     * The amount is a Double and carries no unit itself; the unit code in water_unit must be read
     * alongside it.
     */
    @SerializedName("water_weight")
    private Double waterWeight;

    @SerializedName("water_unit")
    private Integer waterUnit;
    @SerializedName("cup_type")
    private Integer cupType;

    @SerializedName("reach_goal_flag")
    private Integer reachGoalFlag;

    @SerializedName("state")
    private Integer state;

    public DrinkWaterRecord() {
    }

    public DrinkWaterRecord(Long id) {
        this.id = id;
    }

    /**
     * The arguments are positional and follow the field order, except that the seventh, named
     * isCustom, is stored into cupType.
     */
    public DrinkWaterRecord(Long id, String drinkWaterId, String userId, Long timeStamp, Double waterWeight, Integer waterUnit, Integer isCustom, Integer reachGoalFlag, Integer state) {
        this.id = id;
        this.drinkWaterId = drinkWaterId;
        this.userId = userId;
        this.timeStamp = timeStamp;
        this.waterWeight = waterWeight;
        this.waterUnit = waterUnit;
        // Whatever the caller passes as isCustom becomes the value that getCupType returns.
        this.cupType = isCustom;
        this.reachGoalFlag = reachGoalFlag;
        this.state = state;
    }

    public Integer getCupType() {
        return cupType;
    }

    public void setReachGoalFlag(Integer reachGoalFlag) {
        this.reachGoalFlag = reachGoalFlag;
    }

    public String getDrinkWaterId() {
        return drinkWaterId;
    }

    public Integer getReachGoalFlag() {
        return reachGoalFlag;
    }

    public Long getId() {
        return id;
    }

    public Integer getState() {
        return state;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public String getUserId() {
        return userId;
    }

    public Integer getWaterUnit() {
        return waterUnit;
    }

    public void setCupType(Integer cupType) {
        this.cupType = cupType;
    }

    public Double getWaterWeight() {
        return waterWeight;
    }

    public void setDrinkWaterId(String drinkWaterId) {
        this.drinkWaterId = drinkWaterId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWaterUnit(Integer waterUnit) {
        this.waterUnit = waterUnit;
    }

    public void setWaterWeight(Double waterWeight) {
        this.waterWeight = waterWeight;
    }
}
