package model;

import java.util.Date;

/**
 * Stored user (UserDao): the profile fields of UserProfile plus the ones the local table adds.
 */
public class User extends UserProfile {

    private Long serverId;

    /** 0 owner, 1 local member, 2 remote member. */
    private Integer userType;

    private Date measureTime;

    private Float waterGoal;

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    public Float getWaterGoal() {
        return waterGoal;
    }

    public void setWaterGoal(Float waterGoal) {
        this.waterGoal = waterGoal;
    }
}
