/*
 * Plain pair of a user id and a weight value, with no parceling or JSON annotations. toString
 * renders it as, for example, CompareTemp{userId=5, weightData=62.5}.
 */
package com.torravel.foreign.measure.bean;

/**
 * 比对用的一条数据(用户id,和体重值)
 */

public class CompareTemp {

    public CompareTemp() {
    }

    /**
     * Sets both fields at once. The no-argument constructor instead leaves userId at 0 and
     * weightData at 0.0.
     */
    public CompareTemp(long userId, double weightData) {
        this.userId = userId;
        this.weightData = weightData;
    }

    private long userId;

    private double weightData;

    public long getUserId() {
        return userId;
    }

    public double getWeightData() {
        return weightData;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWeightData(double weightData) {
        this.weightData = weightData;
    }

    @Override
    public String toString() {
        return "CompareTemp{" +
                "userId=" + userId +
                ", weightData=" + weightData +
                '}';
    }
}
