package com.torravel.foreign.wrist.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OnWristBandListBean {

    /**
     * A long, so values past the int range parse; a missing key leaves 0.
     */
    @SerializedName("timestamp")
    private long timestamp;
    /**
     * Stays null, not empty, when the JSON has no wristbands key or sets it to null, so callers
     * must check before iterating; an empty JSON array gives an empty list.
     */
    @SerializedName("wristbands")
    private List<WristbandsBean> wristbands;

    public long getTimestamp() {
        return timestamp;
    }

    /** End of the fetched range, in seconds. */
    public long getLastTimestamp() {
        // Reads the same field as getTimestamp, so both getters always agree and setTimestamp
        // changes both.
        return timestamp;
    }

    public List<WristbandsBean> getWristbands() {
        return wristbands;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getWristbands.
     */
    public void setWristbands(List<WristbandsBean> wristbands) {
        this.wristbands = wristbands;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Appends the list through its own toString, which prints each WristbandsBean in turn, or the
     * word null when the list is unset.
     */
    @Override
    public String toString() {
        return "OnWristBandListBean{" +
                "timestamp=" + timestamp +
                ", wristbands=" + wristbands +
                '}';
    }

    /**
     * Static so Gson can build entries without an enclosing OnWristBandListBean instance; it keeps
     * the default no-argument constructor, leaving unset numbers 0 and strings null.
     */
    public static class WristbandsBean {

        /**
         * id, the sleep times, createdAt and updatedAt are longs, so values such as 3,000,000,000
         * parse here but would fail in the int fields of OnWristBandDataBean.
         */
        @SerializedName("id")
        private long id;
        @SerializedName("b_user_id")
        private long bUserId;
        @SerializedName("day_time_stamp")
        private long dayTimeStamp;
        /**
         * A double, so both 1200 and 1.2 in the JSON parse; OnWristBandDataBean keeps this key as
         * an int and rejects the fractional form.
         */
        @SerializedName("distance")
        private double distance;
        /**
         * burnCalories, walkStep and the sleep phase times are ints, so a fractional JSON value
         * for them makes Gson throw a JsonSyntaxException.
         */
        @SerializedName("burn_calories")
        private int burnCalories;
        @SerializedName("walk_step")
        private int walkStep;
        /**
         * Record strings are kept as raw text; this class neither parses nor validates them.
         */
        @SerializedName("sport_record")
        private String sportRecord;
        @SerializedName("sleep_start_time")
        private long sleepStartTime;
        @SerializedName("sleep_end_time")
        private long sleepEndTime;
        @SerializedName("deep_sleep_time")
        private int deepSleepTime;
        @SerializedName("light_sleep_time")
        private int lightSleepTime;
        @SerializedName("conscious_sleep_time")
        private int consciousSleepTime;
        @SerializedName("sleep_record")
        private String sleepRecord;
        @SerializedName("current_heart_rate")
        private int currentHeartRate;
        @SerializedName("average_heart_rate")
        private int averageHeartRate;
        @SerializedName("rest_heart_rate")
        private int restHeartRate;
        @SerializedName("heart_rate_record")
        private String heartRateRecord;
        /**
         * A long, where OnWristBandDataBean holds created_at as a String; a quoted numeric string
         * also parses, but non-numeric text makes Gson throw a JsonSyntaxException.
         */
        @SerializedName("created_at")
        private long createdAt;
        /**
         * Has no counterpart in OnWristBandDataBean, which drops the updated_at key during
         * parsing.
         */
        @SerializedName("updated_at")
        private long updatedAt;
        @SerializedName("total_active_time")
        private int totalActiveTime;
        @SerializedName("peak_exercise")
        private int peakExercise;
        /**
         * The annotation string must match the incoming key exactly as written; Gson uses it
         * instead of the Java field name.
         */
        @SerializedName("cardiopul_monary_exercise")
        private int cardiopulMonaryExercise;
        @SerializedName("fat_exercise")
        private int fatExercise;

        public void setPeakExercise(int peakExercise) {
            this.peakExercise = peakExercise;
        }

        public void setCurrentHeartRate(int currentHeartRate) {
            this.currentHeartRate = currentHeartRate;
        }

        public void setDayTimeStamp(long dayTimeStamp) {
            this.dayTimeStamp = dayTimeStamp;
        }

        public void setDeepSleepTime(int deepSleepTime) {
            this.deepSleepTime = deepSleepTime;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setHeartRateRecord(String heartRateRecord) {
            this.heartRateRecord = heartRateRecord;
        }

        public void setFatExercise(int fatExercise) {
            this.fatExercise = fatExercise;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLightSleepTime(int lightSleepTime) {
            this.lightSleepTime = lightSleepTime;
        }

        public void setRestHeartRate(int restHeartRate) {
            this.restHeartRate = restHeartRate;
        }

        public void setSleepEndTime(long sleepEndTime) {
            this.sleepEndTime = sleepEndTime;
        }

        public void setSleepRecord(String sleepRecord) {
            this.sleepRecord = sleepRecord;
        }

        public void setSportRecord(String sportRecord) {
            this.sportRecord = sportRecord;
        }

        public void setSleepStartTime(long sleepStartTime) {
            this.sleepStartTime = sleepStartTime;
        }

        public void setTotalActiveTime(int totalActiveTime) {
            this.totalActiveTime = totalActiveTime;
        }

        public void setUpdatedAt(long updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setWalkStep(int walkStep) {
            this.walkStep = walkStep;
        }

        public void setAverageHeartRate(int averageHeartRate) {
            this.averageHeartRate = averageHeartRate;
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

        public long getId() {
            return id;
        }

        public long getUpdatedAt() {
            return updatedAt;
        }

        public int getWalkStep() {
            return walkStep;
        }

        /**
         * The BUserId spelling in the accessors does not affect parsing, since Gson fills fields
         * directly from their annotations.
         */
        public void setBUserId(long bUserId) {
            this.bUserId = bUserId;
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

        public long getCreatedAt() {
            return createdAt;
        }

        public int getCurrentHeartRate() {
            return currentHeartRate;
        }

        public long getDayTimeStamp() {
            return dayTimeStamp;
        }

        public double getDistance() {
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

        public long getSleepEndTime() {
            return sleepEndTime;
        }

        public String getSleepRecord() {
            return sleepRecord;
        }

        public long getSleepStartTime() {
            return sleepStartTime;
        }

        public void setBurnCalories(int burnCalories) {
            this.burnCalories = burnCalories;
        }

        public void setConsciousSleepTime(int consciousSleepTime) {
            this.consciousSleepTime = consciousSleepTime;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        /**
         * Lists walkStep before burnCalories and prints the long times as raw numbers; strings are
         * quoted and nulls print as null.
         */
        @Override
        public String toString() {
            return "WristbandsBean{" +
                    "id=" + id +
                    ", bUserId=" + bUserId +
                    ", dayTimeStamp=" + dayTimeStamp +
                    ", distance=" + distance +
                    ", walkStep=" + walkStep +
                    ", burnCalories=" + burnCalories +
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
                    ", createdAt=" + createdAt +
                    ", updatedAt=" + updatedAt +
                    ", totalActiveTime=" + totalActiveTime +
                    ", peakExercise=" + peakExercise +
                    ", cardiopulMonaryExercise=" + cardiopulMonaryExercise +
                    ", fatExercise=" + fatExercise +
                    '}';
        }
    }
}
