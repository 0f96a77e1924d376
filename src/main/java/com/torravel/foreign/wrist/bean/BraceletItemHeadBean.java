/*
 * Holds four text values for one header item: today's step count, a step target, calories and
 * distance. They are set through the four-argument constructor or the setters and read back
 * through the getters.
 */
package com.torravel.foreign.wrist.bean;

public class BraceletItemHeadBean {

    private String stepNum;//今日步数
    private String stepTarget;
    private String calorie;
    private String distance;

    public BraceletItemHeadBean() {

    }

    /**
     * Parameters map by position: target goes to stepTarget, cal to calorie and dis to distance.
     * No value is checked, so nulls and non-numeric text are stored as given.
     */
    public BraceletItemHeadBean(String stepNum, String target, String cal, String dis) {

        this.stepNum = stepNum;
        this.stepTarget = target;
        this.calorie = cal;
        this.distance = dis;
    }

    public String getCalorie() {
        return calorie;
    }

    public String getDistance() {
        return distance;
    }

    public String getStepTarget() {
        return stepTarget;
    }

    public String getStepNum() {
        return stepNum;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setStepNum(String stepNum) {
        this.stepNum = stepNum;
    }

    public void setStepTarget(String stepTarget) {
        this.stepTarget = stepTarget;
    }

    @Override
    public String toString() {
        return "BraceletItemHeadBean{" +
                "stepNum='" + stepNum + '\'' +
                ", stepTarget='" + stepTarget + '\'' +
                ", calorie='" + calorie + '\'' +
                ", distance='" + distance + '\'' +
                '}';
    }
}
