package com.torravel.foreign.wrist.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Keys missing from the JSON leave the Java defaults, 0 for the numeric fields and null for the
 * strings, so callers cannot tell a missing value from a real 0.
 */
public class OnWristBandDataBean {

    /**
     * Renaming a Java field is harmless, but changing an annotation string breaks the match with
     * the incoming key, since Gson compares keys exactly.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("b_user_id")
    private long bUserId;
    @SerializedName("day_time_stamp")
    private long dayTimeStamp;
    /**
     * An int, so Gson rejects a fractional JSON value such as 12.5 with a JsonSyntaxException;
     * WristbandsBean keeps the same key as a double.
     */
    @SerializedName("distance")
    private int distance;
    @SerializedName("burn_calories")
    private int burnCalories;
    @SerializedName("walk_step")
    private int walkStep;
    /**
     * Kept as raw text; nothing in this class splits or checks it.
     */
    @SerializedName("sport_record")
    private String sportRecord;
    /**
     * Start and end are ints here but longs in WristbandsBean, so a sleep_start_time value such as
     * 3,000,000,000 fits the list type and fails to parse here.
     */
    @SerializedName("sleep_start_time")
    private int sleepStartTime;
    @SerializedName("sleep_end_time")
    private int sleepEndTime;
    @SerializedName("deep_sleep_time")
    private int deepSleepTime;
    @SerializedName("light_sleep_time")
    private int lightSleepTime;
    @SerializedName("conscious_sleep_time")
    private int consciousSleepTime;
    @SerializedName("sleep_record")
    private String sleepRecord;
    /**
     * The three heart-rate summary values are separate ints from heartRateRecord; nothing here
     * derives one from the other, so each must arrive in the JSON.
     */
    @SerializedName("current_heart_rate")
    private int currentHeartRate;
    @SerializedName("average_heart_rate")
    private int averageHeartRate;
    @SerializedName("rest_heart_rate")
    private int restHeartRate;
    @SerializedName("heart_rate_record")
    private String heartRateRecord;
    /**
     * Declared String, unlike the long createdAt in WristbandsBean; Gson's string reading also
     * accepts a bare JSON number and keeps its digits as text.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("total_active_time")
    private int totalActiveTime;
    @SerializedName("peak_exercise")
    private int peakExercise;
    @SerializedName("cardiopul_monary_exercise")
    private int cardiopulMonaryExercise;
    @SerializedName("fat_exercise")
    private int fatExercise;

    public void setRestHeartRate(int restHeartRate) {
        this.restHeartRate = restHeartRate;
    }

    public void setDayTimeStamp(long dayTimeStamp) {
        this.dayTimeStamp = dayTimeStamp;
    }

    public void setDeepSleepTime(int deepSleepTime) {
        this.deepSleepTime = deepSleepTime;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setFatExercise(int fatExercise) {
        this.fatExercise = fatExercise;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setHeartRateRecord(String heartRateRecord) {
        this.heartRateRecord = heartRateRecord;
    }

    public void setLightSleepTime(int lightSleepTime) {
        this.lightSleepTime = lightSleepTime;
    }

    public void setPeakExercise(int peakExercise) {
        this.peakExercise = peakExercise;
    }

    public void setSleepEndTime(int sleepEndTime) {
        this.sleepEndTime = sleepEndTime;
    }

    public void setSleepRecord(String sleepRecord) {
        this.sleepRecord = sleepRecord;
    }

    public void setSleepStartTime(int sleepStartTime) {
        this.sleepStartTime = sleepStartTime;
    }

    public void setTotalActiveTime(int totalActiveTime) {
        this.totalActiveTime = totalActiveTime;
    }

    public void setSportRecord(String sportRecord) {
        this.sportRecord = sportRecord;
    }

    public void setWalkStep(int walkStep) {
        this.walkStep = walkStep;
    }

    public int getAverageHeartRate() {
        return averageHeartRate;
    }

    public String getSportRecord() {
        return sportRecord;
    }

    public int getTotalActiveTime() {
        return totalActiveTime;
    }

    public int getId() {
        return id;
    }

    public int getWalkStep() {
        return walkStep;
    }

    public void setAverageHeartRate(int averageHeartRate) {
        this.averageHeartRate = averageHeartRate;
    }

    /**
     * Setter and getter spell the id as BUserId; Gson ignores these names and fills bUserId
     * directly from b_user_id.
     */
    public void setBUserId(long bUserId) {
        this.bUserId = bUserId;
    }

    public void setConsciousSleepTime(int consciousSleepTime) {
        this.consciousSleepTime = consciousSleepTime;
    }

    public void setBurnCalories(int burnCalories) {
        this.burnCalories = burnCalories;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrentHeartRate(int currentHeartRate) {
        this.currentHeartRate = currentHeartRate;
    }

    public void setCardiopulMonaryExercise(int cardiopulMonaryExercise) {
        this.cardiopulMonaryExercise = cardiopulMonaryExercise;
    }

    public long getBUserId() {
        return bUserId;
    }

    public int getCardiopulMonaryExercise() {
        return cardiopulMonaryExercise;
    }

    public int getBurnCalories() {
        return burnCalories;
    }

    public int getConsciousSleepTime() {
        return consciousSleepTime;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getCurrentHeartRate() {
        return currentHeartRate;
    }

    public long getDayTimeStamp() {
        return dayTimeStamp;
    }

    public int getDistance() {
        return distance;
    }

    public int getDeepSleepTime() {
        return deepSleepTime;
    }

    public int getFatExercise() {
        return fatExercise;
    }

    public String getHeartRateRecord() {
        return heartRateRecord;
    }

    public int getLightSleepTime() {
        return lightSleepTime;
    }

    public int getPeakExercise() {
        return peakExercise;
    }

    public int getRestHeartRate() {
        return restHeartRate;
    }

    public int getSleepEndTime() {
        return sleepEndTime;
    }

    public String getSleepRecord() {
        return sleepRecord;
    }

    public int getSleepStartTime() {
        return sleepStartTime;
    }

    /**
     * createdAt is printed right after dayTimeStamp, not in declaration order; string fields are
     * quoted and nulls print as null.
     */
    @Override
    public String toString() {
        return "OnWristBandDataBean{" +
                "id=" + id +
                ", bUserId=" + bUserId +
                ", dayTimeStamp=" + dayTimeStamp +
                ", createdAt='" + createdAt + '\'' +
                ", distance=" + distance +
                ", burnCalories=" + burnCalories +
                ", walkStep=" + walkStep +
                ", sportRecord='" + sportRecord + '\'' +
                ", sleepStartTime=" + sleepStartTime +
                ", sleepEndTime=" + sleepEndTime +
                ", deepSleepTime=" + deepSleepTime +
                ", lightSleepTime=" + lightSleepTime +
                ", consciousSleepTime=" + consciousSleepTime +
                ", sleepRecord='" + sleepRecord + '\'' +
                ", currentHeartRate=" + currentHeartRate +
                ", averageHeartRate=" + averageHeartRate +
                ", restHeartRate=" + restHeartRate +
                ", heartRateRecord='" + heartRateRecord + '\'' +
                ", totalActiveTime=" + totalActiveTime +
                ", peakExercise=" + peakExercise +
                ", cardiopulMonaryExercise=" + cardiopulMonaryExercise +
                ", fatExercise=" + fatExercise +
                '}';
    }
}
