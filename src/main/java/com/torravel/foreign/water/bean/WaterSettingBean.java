/*
 * Gson-mapped water settings: a user id, unit and weight values, and a reset_goal_status_at time.
 */
package com.torravel.foreign.water.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 喝水设置
 */
public class WaterSettingBean {

    /**
     * A boxed Long, so a missing key stays null, unlike the int fields below, which default to 0.
     */
    @SerializedName("reset_goal_status_at")
    private Long resetGoalStatusAt;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("water_unit")
    private int waterUnit;
    @SerializedName("water_weight")
    private int waterWeight;

    public Long getResetGoalStatusAt() {
        return resetGoalStatusAt;
    }

    public String getUserId() {
        return userId;
    }

    public int getWaterWeight() {
        return waterWeight;
    }

    public int getWaterUnit() {
        return waterUnit;
    }

    public void setResetGoalStatusAt(Long resetGoalStatusAt) {
        this.resetGoalStatusAt = resetGoalStatusAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWaterUnit(int waterUnit) {
        this.waterUnit = waterUnit;
    }

    public void setWaterWeight(int waterWeight) {
        this.waterWeight = waterWeight;
    }
}
