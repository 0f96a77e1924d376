/*
 * Maps a JSON response that carries a status code, a status message and a list of girth goals,
 * with Gson filling each field by its @SerializedName key. Each goal is a GirthGoalsBean holding
 * initial, goal and finish values with a unit apiece, two timestamps, and the user and goal ids.
 * The outer object moves between components as a Parcelable. Its goal list is written element by
 * element through Java serialization, because the bean is Serializable rather than Parcelable.
 */
package com.torravel.foreign.girth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OnDownloadGirthGoalModel implements Parcelable {

    @SerializedName(value = "status_code")
    private String statusCode;
    @SerializedName(value = "status_message")
    private String statusMessage;
    /**
     * Gson leaves this null when the girth_goals key is absent, but after unparceling it is never
     * null, because the Parcel constructor always creates a list.
     */
    @SerializedName(value = "girth_goals")
    private List<GirthGoalsBean> girthGoals;

    /**
     * Implements Serializable, not Parcelable, so writeList stores each goal through Java
     * serialization. Its fields must stay serializable for writeToParcel to succeed.
     */
    public static class GirthGoalsBean implements Serializable {

        @SerializedName(value = "user_id")
        private long userId;
        @SerializedName(value = "girth_goal_id")
        private long girthGoalId;
        @SerializedName(value = "girth_type")
        private String girthType;
        /**
         * The initial, goal and finish values each have their own int unit field, so the three
         * values need not share a unit.
         */
        @SerializedName(value = "initial_value")
        private float initialValue;
        @SerializedName(value = "finish_value")
        private float finishValue;
        @SerializedName(value = "goal_value")
        private float goalValue;
        @SerializedName(value = "initial_unit")
        private int initialUnit;
        @SerializedName(value = "goal_unit")
        private int goalUnit;
        @SerializedName(value = "finish_unit")
        private int finishUnit;
        /**
         * The setup and finish times are kept as raw longs, exactly as the JSON gives them;
         * nothing in this class converts them.
         */
        @SerializedName(value = "setup_goal_at")
        private long setupGoalAt;
        @SerializedName(value = "finish_goal_at")
        private long finishGoalAt;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public long getGirthGoalId() {
            return girthGoalId;
        }

        public void setGirthGoalId(long girthGoalId) {
            this.girthGoalId = girthGoalId;
        }

        public String getGirthType() {
            return girthType;
        }

        public void setGirthType(String girthType) {
            this.girthType = girthType;
        }

        public float getInitialValue() {
            return initialValue;
        }

        public void setInitialValue(float initialValue) {
            this.initialValue = initialValue;
        }

        public float getFinishValue() {
            return finishValue;
        }

        public void setFinishValue(float finishValue) {
            this.finishValue = finishValue;
        }

        public float getGoalValue() {
            return goalValue;
        }

        public void setGoalValue(float goalValue) {
            this.goalValue = goalValue;
        }

        public int getInitialUnit() {
            return initialUnit;
        }

        public void setInitialUnit(int initialUnit) {
            this.initialUnit = initialUnit;
        }

        public int getGoalUnit() {
            return goalUnit;
        }

        public void setGoalUnit(int goalUnit) {
            this.goalUnit = goalUnit;
        }

        public int getFinishUnit() {
            return finishUnit;
        }

        public void setFinishUnit(int finishUnit) {
            this.finishUnit = finishUnit;
        }

        public long getSetupGoalAt() {
            return setupGoalAt;
        }

        public void setSetupGoalAt(long setupGoalAt) {
            this.setupGoalAt = setupGoalAt;
        }

        public long getFinishGoalAt() {
            return finishGoalAt;
        }

        public void setFinishGoalAt(long finishGoalAt) {
            this.finishGoalAt = finishGoalAt;
        }
    }

    /**
     * Gson can build instances through this no-argument constructor and then set the fields.
     */
    public OnDownloadGirthGoalModel() {

    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public List<GirthGoalsBean> getGirthGoals() {
        return girthGoals;
    }

    public void setGirthGoals(List<GirthGoalsBean> girthGoals) {
        this.girthGoals = girthGoals;
    }

    /**
     * Writes the status code, then the status message, then the goals; the Parcel constructor
     * reads them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.statusCode);
        dest.writeString(this.statusMessage);
        dest.writeList(this.girthGoals);
    }

    protected OnDownloadGirthGoalModel(Parcel in) {
        this.statusCode = in.readString();
        this.statusMessage = in.readString();
        // readList appends into an existing list, so one is created first. A null goals list,
        // written as -1, is read back as an empty list rather than null.
        this.girthGoals = new ArrayList<GirthGoalsBean>();
        // The bean's class loader lets each serialized goal be resolved when it is read back.
        in.readList(this.girthGoals, GirthGoalsBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<OnDownloadGirthGoalModel> CREATOR = new Parcelable.Creator<OnDownloadGirthGoalModel>() {
        @Override
        public OnDownloadGirthGoalModel createFromParcel(Parcel source) {
            return new OnDownloadGirthGoalModel(source);
        }

        @Override
        public OnDownloadGirthGoalModel[] newArray(int size) {
            return new OnDownloadGirthGoalModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
