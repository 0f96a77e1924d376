/*
 * Holds one girth goal record as a mutable bean that Gson maps to and from JSON, with every field
 * carrying a SerializedName that sets its snake_case key. The goal, initial and finish values are
 * each stored apart from their unit codes, and nothing here converts between units or checks that
 * a value and its unit are set together. All fields are boxed, so any field that is absent from
 * the payload or never set reads back as null.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class GirthGoal {
    @SerializedName("")
    private Long id;
    @SerializedName("girth_goal_id")
    private Long girthGoalId;
    @SerializedName("user_id")
    private Long userId;
    @SerializedName("girth_type")
    private String girthType;
    @SerializedName("setup_goal_at")
    private Long setupGoalAt;
    /**
     * The value and its unit code are separate fields, so a goalValue of 70.5 with a null goalUnit
     * is accepted; readers must check both before comparing it with initialValue or finishValue.
     */
    @SerializedName("goal_value")
    private Float goalValue;
    @SerializedName("goal_unit")
    private Integer goalUnit;
    @SerializedName("initial_value")
    private Float initialValue;
    @SerializedName("initial_unit")
    private Integer initialUnit;
    @SerializedName("finish_goal_at")
    private Long finishGoalAt;
    @SerializedName("finish_value")
    private Float finishValue;
    @SerializedName("finish_unit")
    private Integer finishUnit;
    @SerializedName("status")
    private Integer status;

    /**
     * Gson uses this no-arg constructor, so every field stays null until a matching key in the
     * payload sets it.
     */
    public GirthGoal() {
    }

    public GirthGoal(Long id) {
        this.id = id;
    }

    /**
     * Assigns by position, and neighbouring parameters share types (Long, Float, Integer), so
     * swapped arguments compile but land in the wrong fields. Null arguments are stored as null.
     */
    public GirthGoal(Long id, Long girthGoalId, Long userId, String girthType, Long setupGoalAt, Float goalValue, Integer goalUnit, Float initialValue, Integer initialUnit, Long finishGoalAt, Float finishValue, Integer finishUnit, Integer status) {
        this.id = id;
        this.girthGoalId = girthGoalId;
        this.userId = userId;
        this.girthType = girthType;
        this.setupGoalAt = setupGoalAt;
        this.goalValue = goalValue;
        this.goalUnit = goalUnit;
        this.initialValue = initialValue;
        this.initialUnit = initialUnit;
        this.finishGoalAt = finishGoalAt;
        this.finishValue = finishValue;
        this.finishUnit = finishUnit;
        this.status = status;
    }

    public Long getFinishGoalAt() {
        return finishGoalAt;
    }

    public void setGoalValue(Float goalValue) {
        this.goalValue = goalValue;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setInitialUnit(Integer initialUnit) {
        this.initialUnit = initialUnit;
    }

    public void setInitialValue(Float initialValue) {
        this.initialValue = initialValue;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSetupGoalAt(Long setupGoalAt) {
        this.setupGoalAt = setupGoalAt;
    }

    public Integer getFinishUnit() {
        return finishUnit;
    }

    public Long getGirthGoalId() {
        return girthGoalId;
    }

    public Float getFinishValue() {
        return finishValue;
    }

    public String getGirthType() {
        return girthType;
    }

    public Integer getGoalUnit() {
        return goalUnit;
    }

    /**
     * Returns the boxed Float, possibly null; assigning it to a float when the goal value is unset
     * throws NullPointerException.
     */
    public Float getGoalValue() {
        return goalValue;
    }

    public Long getId() {
        return id;
    }

    public Float getInitialValue() {
        return initialValue;
    }

    public Integer getInitialUnit() {
        return initialUnit;
    }

    public Long getSetupGoalAt() {
        return setupGoalAt;
    }

    /**
     * Null until set; nothing here ties status to finishGoalAt or finishValue, so each is updated
     * on its own.
     */
    public Integer getStatus() {
        return status;
    }

    public void setFinishGoalAt(Long finishGoalAt) {
        this.finishGoalAt = finishGoalAt;
    }

    public void setFinishUnit(Integer finishUnit) {
        this.finishUnit = finishUnit;
    }

    public void setFinishValue(Float finishValue) {
        this.finishValue = finishValue;
    }

    public void setGirthGoalId(Long girthGoalId) {
        this.girthGoalId = girthGoalId;
    }

    public void setGirthType(String girthType) {
        this.girthType = girthType;
    }

    public void setGoalUnit(Integer goalUnit) {
        this.goalUnit = goalUnit;
    }

    /**
     * Stores the id unchecked; null is accepted.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
