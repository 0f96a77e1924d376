// Stand-in for the wrist SDK model WristHealthData (not served here): one day of synced band data (totals, sleep, heart rate, per-sport sessions), Parcelable as the decoded lists are broadcast.
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WristHealthData implements Parcelable {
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

    public WristHealthData() {
    }

    protected WristHealthData(Parcel in) {
        userId = in.readString();
        date = in.readLong();
        totalSteps = in.readInt();
        totalCalories = in.readInt();
        totalDistance = in.readInt();
        totalSportTime = in.readInt();
        sportDetails = in.readString();
        deepSleepDuration = in.readInt();
        lightSleepDuration = in.readInt();
        awakeDuration = in.readInt();
        sleepStartTime = in.readLong();
        sleepEndTime = in.readLong();
        sleepExerciseDuration = in.readInt();
        sleepDetails = in.readString();
        currentHeartRate = in.readInt();
        restingHeartRate = in.readInt();
        averageHeartRate = in.readInt();
        fatBurnHeartRate = in.readInt();
        aerobicHeartRate = in.readInt();
        peakHeartRate = in.readInt();
        heartRateDetails = in.readString();
        runDuration = in.readInt();
        runSteps = in.readInt();
        runDistance = in.readInt();
        runCalories = in.readInt();
        runMaxHeartRate = in.readInt();
        runDetails = in.readArrayList(WristDaySportDataDetail.class.getClassLoader());
        walkDuration = in.readInt();
        walkSteps = in.readInt();
        walkDistance = in.readInt();
        walkCalories = in.readInt();
        walkMaxHeartRate = in.readInt();
        walkDetails = in.readArrayList(WristDaySportDataDetail.class.getClassLoader());
        ballDuration = in.readInt();
        ballCalories = in.readInt();
        ballMaxHeartRate = in.readInt();
        ballDetails = in.readArrayList(WristDaySportDataDetail.class.getClassLoader());
        fitnessDuration = in.readInt();
        fitnessCalories = in.readInt();
        fitnessMaxHeartRate = in.readInt();
        fitnessDetails = in.readArrayList(WristDaySportDataDetail.class.getClassLoader());
        swimDuration = in.readInt();
        swimCalories = in.readInt();
        swimMaxHeartRate = in.readInt();
        swimDetails = in.readArrayList(WristDaySportDataDetail.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeLong(date);
        dest.writeInt(totalSteps);
        dest.writeInt(totalCalories);
        dest.writeInt(totalDistance);
        dest.writeInt(totalSportTime);
        dest.writeString(sportDetails);
        dest.writeInt(deepSleepDuration);
        dest.writeInt(lightSleepDuration);
        dest.writeInt(awakeDuration);
        dest.writeLong(sleepStartTime);
        dest.writeLong(sleepEndTime);
        dest.writeInt(sleepExerciseDuration);
        dest.writeString(sleepDetails);
        dest.writeInt(currentHeartRate);
        dest.writeInt(restingHeartRate);
        dest.writeInt(averageHeartRate);
        dest.writeInt(fatBurnHeartRate);
        dest.writeInt(aerobicHeartRate);
        dest.writeInt(peakHeartRate);
        dest.writeString(heartRateDetails);
        dest.writeInt(runDuration);
        dest.writeInt(runSteps);
        dest.writeInt(runDistance);
        dest.writeInt(runCalories);
        dest.writeInt(runMaxHeartRate);
        dest.writeList(runDetails);
        dest.writeInt(walkDuration);
        dest.writeInt(walkSteps);
        dest.writeInt(walkDistance);
        dest.writeInt(walkCalories);
        dest.writeInt(walkMaxHeartRate);
        dest.writeList(walkDetails);
        dest.writeInt(ballDuration);
        dest.writeInt(ballCalories);
        dest.writeInt(ballMaxHeartRate);
        dest.writeList(ballDetails);
        dest.writeInt(fitnessDuration);
        dest.writeInt(fitnessCalories);
        dest.writeInt(fitnessMaxHeartRate);
        dest.writeList(fitnessDetails);
        dest.writeInt(swimDuration);
        dest.writeInt(swimCalories);
        dest.writeInt(swimMaxHeartRate);
        dest.writeList(swimDetails);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristHealthData> CREATOR = new Creator<WristHealthData>() {
        @Override
        public WristHealthData createFromParcel(Parcel in) {
            return new WristHealthData(in);
        }

        @Override
        public WristHealthData[] newArray(int size) {
            return new WristHealthData[size];
        }
    };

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
