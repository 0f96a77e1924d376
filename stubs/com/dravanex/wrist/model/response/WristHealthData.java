// Stand-in for the wrist SDK model WristHealthData (not served here): one day of synced band data (totals, sleep, heart rate, per-sport sessions).
package com.dravanex.wrist.model.response;

import java.util.List;

public class WristHealthData {
    private String userId;
    private long date;
    private int totalSteps;
    private int totalCalories;
    private int totalDistance;
    private int totalSportTime;
    private String sportDetails;
    private int deepSleepDuration;
    private int lightSleepDuration;
    private int awakeDuration;
    private long sleepStartTime;
    private long sleepEndTime;
    private int sleepExerciseDuration;
    private String sleepDetails;
    private int currentHeartRate;
    private int restingHeartRate;
    private int averageHeartRate;
    private int fatBurnHeartRate;
    private int aerobicHeartRate;
    private int peakHeartRate;
    private String heartRateDetails;
    private int runDuration;
    private int runSteps;
    private int runDistance;
    private int runCalories;
    private int runMaxHeartRate;
    private List<WristDaySportDataDetail> runDetails;
    private int walkDuration;
    private int walkSteps;
    private int walkDistance;
    private int walkCalories;
    private int walkMaxHeartRate;
    private List<WristDaySportDataDetail> walkDetails;
    private int ballDuration;
    private int ballCalories;
    private int ballMaxHeartRate;
    private List<WristDaySportDataDetail> ballDetails;
    private int fitnessDuration;
    private int fitnessCalories;
    private int fitnessMaxHeartRate;
    private List<WristDaySportDataDetail> fitnessDetails;
    private int swimDuration;
    private int swimCalories;
    private int swimMaxHeartRate;
    private List<WristDaySportDataDetail> swimDetails;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public int getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(int totalCalories) {
        this.totalCalories = totalCalories;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalSportTime() {
        return totalSportTime;
    }

    public void setTotalSportTime(int totalSportTime) {
        this.totalSportTime = totalSportTime;
    }

    public String getSportDetails() {
        return sportDetails;
    }

    public void setSportDetails(String sportDetails) {
        this.sportDetails = sportDetails;
    }

    public int getDeepSleepDuration() {
        return deepSleepDuration;
    }

    public void setDeepSleepDuration(int deepSleepDuration) {
        this.deepSleepDuration = deepSleepDuration;
    }

    public int getLightSleepDuration() {
        return lightSleepDuration;
    }

    public void setLightSleepDuration(int lightSleepDuration) {
        this.lightSleepDuration = lightSleepDuration;
    }

    public int getAwakeDuration() {
        return awakeDuration;
    }

    public void setAwakeDuration(int awakeDuration) {
        this.awakeDuration = awakeDuration;
    }

    public long getSleepStartTime() {
        return sleepStartTime;
    }

    public void setSleepStartTime(long sleepStartTime) {
        this.sleepStartTime = sleepStartTime;
    }

    public long getSleepEndTime() {
        return sleepEndTime;
    }

    public void setSleepEndTime(long sleepEndTime) {
        this.sleepEndTime = sleepEndTime;
    }

    public int getSleepExerciseDuration() {
        return sleepExerciseDuration;
    }

    public void setSleepExerciseDuration(int sleepExerciseDuration) {
        this.sleepExerciseDuration = sleepExerciseDuration;
    }

    public String getSleepDetails() {
        return sleepDetails;
    }

    public void setSleepDetails(String sleepDetails) {
        this.sleepDetails = sleepDetails;
    }

    public int getCurrentHeartRate() {
        return currentHeartRate;
    }

    public void setCurrentHeartRate(int currentHeartRate) {
        this.currentHeartRate = currentHeartRate;
    }

    public int getRestingHeartRate() {
        return restingHeartRate;
    }

    public void setRestingHeartRate(int restingHeartRate) {
        this.restingHeartRate = restingHeartRate;
    }

    public int getAverageHeartRate() {
        return averageHeartRate;
    }

    public void setAverageHeartRate(int averageHeartRate) {
        this.averageHeartRate = averageHeartRate;
    }

    public int getFatBurnHeartRate() {
        return fatBurnHeartRate;
    }

    public void setFatBurnHeartRate(int fatBurnHeartRate) {
        this.fatBurnHeartRate = fatBurnHeartRate;
    }

    public int getAerobicHeartRate() {
        return aerobicHeartRate;
    }

    public void setAerobicHeartRate(int aerobicHeartRate) {
        this.aerobicHeartRate = aerobicHeartRate;
    }

    public int getPeakHeartRate() {
        return peakHeartRate;
    }

    public void setPeakHeartRate(int peakHeartRate) {
        this.peakHeartRate = peakHeartRate;
    }

    public String getHeartRateDetails() {
        return heartRateDetails;
    }

    public void setHeartRateDetails(String heartRateDetails) {
        this.heartRateDetails = heartRateDetails;
    }

    public int getRunDuration() {
        return runDuration;
    }

    public void setRunDuration(int runDuration) {
        this.runDuration = runDuration;
    }

    public int getRunSteps() {
        return runSteps;
    }

    public void setRunSteps(int runSteps) {
        this.runSteps = runSteps;
    }

    public int getRunDistance() {
        return runDistance;
    }

    public void setRunDistance(int runDistance) {
        this.runDistance = runDistance;
    }

    public int getRunCalories() {
        return runCalories;
    }

    public void setRunCalories(int runCalories) {
        this.runCalories = runCalories;
    }

    public int getRunMaxHeartRate() {
        return runMaxHeartRate;
    }

    public void setRunMaxHeartRate(int runMaxHeartRate) {
        this.runMaxHeartRate = runMaxHeartRate;
    }

    public List<WristDaySportDataDetail> getRunDetails() {
        return runDetails;
    }

    public void setRunDetails(List<WristDaySportDataDetail> runDetails) {
        this.runDetails = runDetails;
    }

    public int getWalkDuration() {
        return walkDuration;
    }

    public void setWalkDuration(int walkDuration) {
        this.walkDuration = walkDuration;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public void setWalkSteps(int walkSteps) {
        this.walkSteps = walkSteps;
    }

    public int getWalkDistance() {
        return walkDistance;
    }

    public void setWalkDistance(int walkDistance) {
        this.walkDistance = walkDistance;
    }

    public int getWalkCalories() {
        return walkCalories;
    }

    public void setWalkCalories(int walkCalories) {
        this.walkCalories = walkCalories;
    }

    public int getWalkMaxHeartRate() {
        return walkMaxHeartRate;
    }

    public void setWalkMaxHeartRate(int walkMaxHeartRate) {
        this.walkMaxHeartRate = walkMaxHeartRate;
    }

    public List<WristDaySportDataDetail> getWalkDetails() {
        return walkDetails;
    }

    public void setWalkDetails(List<WristDaySportDataDetail> walkDetails) {
        this.walkDetails = walkDetails;
    }

    public int getBallDuration() {
        return ballDuration;
    }

    public void setBallDuration(int ballDuration) {
        this.ballDuration = ballDuration;
    }

    public int getBallCalories() {
        return ballCalories;
    }

    public void setBallCalories(int ballCalories) {
        this.ballCalories = ballCalories;
    }

    public int getBallMaxHeartRate() {
        return ballMaxHeartRate;
    }

    public void setBallMaxHeartRate(int ballMaxHeartRate) {
        this.ballMaxHeartRate = ballMaxHeartRate;
    }

    public List<WristDaySportDataDetail> getBallDetails() {
        return ballDetails;
    }

    public void setBallDetails(List<WristDaySportDataDetail> ballDetails) {
        this.ballDetails = ballDetails;
    }

    public int getFitnessDuration() {
        return fitnessDuration;
    }

    public void setFitnessDuration(int fitnessDuration) {
        this.fitnessDuration = fitnessDuration;
    }

    public int getFitnessCalories() {
        return fitnessCalories;
    }

    public void setFitnessCalories(int fitnessCalories) {
        this.fitnessCalories = fitnessCalories;
    }

    public int getFitnessMaxHeartRate() {
        return fitnessMaxHeartRate;
    }

    public void setFitnessMaxHeartRate(int fitnessMaxHeartRate) {
        this.fitnessMaxHeartRate = fitnessMaxHeartRate;
    }

    public List<WristDaySportDataDetail> getFitnessDetails() {
        return fitnessDetails;
    }

    public void setFitnessDetails(List<WristDaySportDataDetail> fitnessDetails) {
        this.fitnessDetails = fitnessDetails;
    }

    public int getSwimDuration() {
        return swimDuration;
    }

    public void setSwimDuration(int swimDuration) {
        this.swimDuration = swimDuration;
    }

    public int getSwimCalories() {
        return swimCalories;
    }

    public void setSwimCalories(int swimCalories) {
        this.swimCalories = swimCalories;
    }

    public int getSwimMaxHeartRate() {
        return swimMaxHeartRate;
    }

    public void setSwimMaxHeartRate(int swimMaxHeartRate) {
        this.swimMaxHeartRate = swimMaxHeartRate;
    }

    public List<WristDaySportDataDetail> getSwimDetails() {
        return swimDetails;
    }

    public void setSwimDetails(List<WristDaySportDataDetail> swimDetails) {
        this.swimDetails = swimDetails;
    }
}
