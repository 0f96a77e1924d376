package com.torravel.foreign.domain.user.bean;

/**
 * A user's goals as the goal screen sets them. timestamp is the user's id (the row key).
 */
public class UserGoalBean {
    public long timestamp;
    public float weightGoal;
    public float fatGoal;
    public float waterGoal;
    public float muscleGoal;
    /** Sent as the reach-goal-weight flag. */
    public int type;
    /** Sent as the reach-goal-bodyfat flag. */
    public int level;
}
