/*
 * Holds one body-girth measurement as the server returns it. It carries ids, a timestamp in
 * seconds with a time-zone string, device identifiers, a float value plus an int unit for each
 * measured body site, and an optional whr value. Gson fills the fields through their
 * @SerializedName keys. The object also acts as a MeasureRecord: it exposes user and device
 * accessors and a selection flag, and it orders records newest first after converting the seconds
 * timestamp to milliseconds. It travels between components as a Parcelable whose writer and reader
 * walk the fields in one fixed order.
 */
package com.torravel.foreign.girth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;

import java.util.Date;

import record.MeasureRecord;

public class OnGirthModel implements MeasureRecord, Parcelable {

    private boolean isHistorySelected;
    @SerializedName(value = "girth_id")
    private long girthId;
    @SerializedName(value = "user_id")
    private long userId;
    /**
     * Holds seconds, because getDate and getMeasureTimeStamp multiply it by 1000: 1,600,000,000
     * here becomes 1,600,000,000,000 ms there.
     */
    @SerializedName(value = "time_stamp")
    private long timeStamp;
    /**
     * Only stored and parceled; getDate does not apply it.
     */
    @SerializedName(value = "time_zone")
    private String timeZone;
    @SerializedName(value = "mac")
    private String mac;
    /**
     * internalModel and scaleName are also exposed through the MeasureRecord overrides below,
     * while mac has only plain accessors.
     */
    @SerializedName(value = "internal_model")
    private String internalModel;
    @SerializedName(value = "scale_name")
    private String scaleName;
    /**
     * Each body site has a float value and an int unit stored side by side, and writeToParcel
     * sends each pair value first, then unit.
     */
    @SerializedName(value = "neck_value")
    private float neckValue;
    /**
     * Units are plain ints, and no value is converted between units anywhere in this class.
     */
    @SerializedName(value = "neck_unit")
    private int neckUnit;
    @SerializedName(value = "shoulder_value")
    private float shoulderValue;//肩膀
    @SerializedName(value = "shoulder_unit")
    private int shoulderUnit;
    @SerializedName(value = "chest_value")
    private float chestValue;//胸围
    @SerializedName(value = "chest_unit")
    private int chestUnit;
    @SerializedName(value = "waist_value")
    private float waistValue;//腰围
    @SerializedName(value = "waist_unit")
    private int waistUnit;
    @SerializedName(value = "hip_value")
    private float hipValue;//臀围
    @SerializedName(value = "hip_unit")
    private int hipUnit;
    @SerializedName(value = "left_arm_value")
    private float leftArmValue; //左手臂围
    @SerializedName(value = "left_arm_unit")
    private int leftArmUnit;
    @SerializedName(value = "left_thigh_value")
    private float leftThighValue; //左腿围
    @SerializedName(value = "left_thigh_unit")
    private int leftThighUnit;
    @SerializedName(value = "left_calf_value")
    private float leftCalfValue; //左小腿围
    @SerializedName(value = "left_calf_unit")
    private int leftCalfUnit;
    @SerializedName(value = "right_arm_value")
    private float rightArmValue; //右手臂
    @SerializedName(value = "right_arm_unit")
    private int rightArmUnit;
    @SerializedName(value = "right_thigh_value")
    private float rightThighValue; //右腿围
    @SerializedName(value = "right_thigh_unit")
    private int rightThighUnit;
    @SerializedName(value = "right_calf_value")
    private float rightCalfValue;//右小腿围
    @SerializedName(value = "right_calf_unit")
    private int rightCalfUnit;
    @SerializedName(value = "abdomen_value")
    private float abdomenValue; //腹围
    @SerializedName(value = "abdomen_unit")
    private int abdomenUnit;
    /**
     * Kept and parceled as a raw long; nothing in this class converts it.
     */
    @SerializedName(value = "updated_at")
    private long updatedAt;
    /**
     * Boxed, so a response without whr_value leaves it null. getWhrValue and writeToParcel both
     * turn null into 0.
     */
    @SerializedName(value = "whr_value")
    private Float whrValue;//腰臀比

    /**
     * Gson can create instances through this no-argument constructor and then fill the fields.
     */
    public OnGirthModel() {
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Part of the MeasureRecord contract; setUserId further down is the matching override.
     */
    @Override
    public long getUserId() {
        return userId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public float getNeckValue() {
        return neckValue;
    }

    public void setNeckValue(float neckValue) {
        this.neckValue = neckValue;
    }

    public int getNeckUnit() {
        return neckUnit;
    }

    public void setNeckUnit(int neckUnit) {
        this.neckUnit = neckUnit;
    }

    public float getShoulderValue() {
        return shoulderValue;
    }

    public void setShoulderValue(float shoulderValue) {
        this.shoulderValue = shoulderValue;
    }

    public int getShoulderUnit() {
        return shoulderUnit;
    }

    public void setShoulderUnit(int shoulderUnit) {
        this.shoulderUnit = shoulderUnit;
    }

    public float getChestValue() {
        return chestValue;
    }

    public void setChestValue(float chestValue) {
        this.chestValue = chestValue;
    }

    public int getChestUnit() {
        return chestUnit;
    }

    public void setChestUnit(int chestUnit) {
        this.chestUnit = chestUnit;
    }

    public float getWaistValue() {
        return waistValue;
    }

    public void setWaistValue(float waistValue) {
        this.waistValue = waistValue;
    }

    public int getWaistUnit() {
        return waistUnit;
    }

    public void setWaistUnit(int waistUnit) {
        this.waistUnit = waistUnit;
    }

    public float getHipValue() {
        return hipValue;
    }

    public void setHipValue(float hipValue) {
        this.hipValue = hipValue;
    }

    public int getHipUnit() {
        return hipUnit;
    }

    public void setHipUnit(int hipUnit) {
        this.hipUnit = hipUnit;
    }

    public float getLeftArmValue() {
        return leftArmValue;
    }

    public void setLeftArmValue(float leftArmValue) {
        this.leftArmValue = leftArmValue;
    }

    public int getLeftArmUnit() {
        return leftArmUnit;
    }

    public void setLeftArmUnit(int leftArmUnit) {
        this.leftArmUnit = leftArmUnit;
    }

    public float getLeftThighValue() {
        return leftThighValue;
    }

    public void setLeftThighValue(float leftThighValue) {
        this.leftThighValue = leftThighValue;
    }

    public int getLeftThighUnit() {
        return leftThighUnit;
    }

    public void setLeftThighUnit(int leftThighUnit) {
        this.leftThighUnit = leftThighUnit;
    }

    public float getLeftCalfValue() {
        return leftCalfValue;
    }

    public void setLeftCalfValue(float leftCalfValue) {
        this.leftCalfValue = leftCalfValue;
    }

    public int getLeftCalfUnit() {
        return leftCalfUnit;
    }

    public void setLeftCalfUnit(int leftCalfUnit) {
        this.leftCalfUnit = leftCalfUnit;
    }

    public float getRightArmValue() {
        return rightArmValue;
    }

    public void setRightArmValue(float rightArmValue) {
        this.rightArmValue = rightArmValue;
    }

    public int getRightArmUnit() {
        return rightArmUnit;
    }

    public void setRightArmUnit(int rightArmUnit) {
        this.rightArmUnit = rightArmUnit;
    }

    public float getRightThighValue() {
        return rightThighValue;
    }

    public void setRightThighValue(float rightThighValue) {
        this.rightThighValue = rightThighValue;
    }

    public int getRightThighUnit() {
        return rightThighUnit;
    }

    public void setRightThighUnit(int rightThighUnit) {
        this.rightThighUnit = rightThighUnit;
    }

    public float getRightCalfValue() {
        return rightCalfValue;
    }

    public void setRightCalfValue(float rightCalfValue) {
        this.rightCalfValue = rightCalfValue;
    }

    public int getRightCalfUnit() {
        return rightCalfUnit;
    }

    public void setRightCalfUnit(int rightCalfUnit) {
        this.rightCalfUnit = rightCalfUnit;
    }

    public float getAbdomenValue() {
        return abdomenValue;
    }

    public void setAbdomenValue(float abdomenValue) {
        this.abdomenValue = abdomenValue;
    }

    public int getAbdomenUnit() {
        return abdomenUnit;
    }

    public void setAbdomenUnit(int abdomenUnit) {
        this.abdomenUnit = abdomenUnit;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String toString() {
        // Prints the boxed whrValue as it is, so a missing value shows as null here while
        // getWhrValue reports 0.
        return "OnGirthModel{" +
                "girthId=" + girthId +
                ", userId=" + userId +
                ", timeStamp=" + timeStamp +
                ", timeZone='" + timeZone + '\'' +
                ", mac='" + mac + '\'' +
                ", internalModel='" + internalModel + '\'' +
                ", scaleName='" + scaleName + '\'' +
                ", neckValue=" + neckValue +
                ", neckUnit=" + neckUnit +
                ", shoulderValue=" + shoulderValue +
                ", shoulderUnit=" + shoulderUnit +
                ", chestValue=" + chestValue +
                ", chestUnit=" + chestUnit +
                ", waistValue=" + waistValue +
                ", waistUnit=" + waistUnit +
                ", hipValue=" + hipValue +
                ", hipUnit=" + hipUnit +
                ", leftArmValue=" + leftArmValue +
                ", leftArmUnit=" + leftArmUnit +
                ", leftThighValue=" + leftThighValue +
                ", leftThighUnit=" + leftThighUnit +
                ", leftCalfValue=" + leftCalfValue +
                ", leftCalfUnit=" + leftCalfUnit +
                ", rightArmValue=" + rightArmValue +
                ", rightArmUnit=" + rightArmUnit +
                ", rightThighValue=" + rightThighValue +
                ", rightThighUnit=" + rightThighUnit +
                ", rightCalfValue=" + rightCalfValue +
                ", rightCalfUnit=" + rightCalfUnit +
                ", abdomenValue=" + abdomenValue +
                ", abdomenUnit=" + abdomenUnit +
                ", updatedAt=" + updatedAt +
                ", whrValue=" + whrValue +
                '}';
    }


    public float getWhrValue() {
        // Returns 0 for a null whrValue instead of letting unboxing throw a NullPointerException,
        // so callers cannot tell a missing value from a stored 0.
        return whrValue == null ? 0 : whrValue;
    }

    /**
     * Takes a primitive float, so this setter can never set whrValue back to null.
     */
    public void setWhrValue(float whrValue) {
        this.whrValue = whrValue;
    }


    public long getGirthId() {
        return girthId;
    }

    public void setGirthId(long girthId) {
        this.girthId = girthId;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public String getInternalModel() {
        return internalModel;
    }

    @Override
    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    @Override
    public String getScaleName() {
        return scaleName;
    }

    @Override
    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }



    /**
     * Reports no separate server id: this always returns 0, and setServerId below discards its
     * argument. The record's own id stays in girthId.
     */
    @Override
    public long getServerId() {
        return 0;
    }

    @Override
    public void setServerId(long serverId) {

    }

    /**
     * Builds a new Date on each call from timeStamp in seconds times 1000; timeZone plays no part.
     */
    @Override
    public Date getDate() {
        return new Date(timeStamp * 1000);
    }

    /**
     * Newest first: a later measure time returns -1, an earlier one returns 1, and an equal one
     * returns 0.
     * Against a MeasureRecord of any other class it returns 0.
     */
    @Override
    public int compareTo(@NonNull history.HistoryRecord o) {
        if (o instanceof OnGirthModel) {
            // The arguments run other-then-this to give a descending order. With this record at
            // 100 s and the other at 200 s, Long.compare(200000, 100000) is 1, so this record
            // sorts after the newer one.
            return Long.compare(o.getMeasureTimeStamp(), getMeasureTimeStamp());
        }
        return 0;
    }

    /**
     * Uses the same seconds-to-milliseconds conversion as getDate, and gives the value that
     * compareTo orders by.
     */
    @Override
    public long getMeasureTimeStamp() {
        return timeStamp * 1000;
    }

    /**
     * Selection flag for MeasureRecord users. Setting it changes no measurement field, and it
     * survives a Parcel round trip through the byte written in writeToParcel.
     */
    @Override
    public void setHistorySelected(boolean isHistorySelected) {
        this.isHistorySelected = isHistorySelected;
    }

    @Override
    public boolean isHistorySelected() {
        return isHistorySelected;
    }

    @Override
    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * The field order here is the wire format. The Parcel constructor must read the same types in
     * the same order, or every later field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.girthId);
        dest.writeLong(this.userId);
        dest.writeLong(this.timeStamp);
        dest.writeString(this.timeZone);
        dest.writeString(this.mac);
        dest.writeString(this.internalModel);
        dest.writeString(this.scaleName);
        dest.writeFloat(this.neckValue);
        dest.writeInt(this.neckUnit);
        dest.writeFloat(this.shoulderValue);
        dest.writeInt(this.shoulderUnit);
        dest.writeFloat(this.chestValue);
        dest.writeInt(this.chestUnit);
        dest.writeFloat(this.waistValue);
        dest.writeInt(this.waistUnit);
        dest.writeFloat(this.hipValue);
        dest.writeInt(this.hipUnit);
        dest.writeFloat(this.leftArmValue);
        dest.writeInt(this.leftArmUnit);
        dest.writeFloat(this.leftThighValue);
        dest.writeInt(this.leftThighUnit);
        dest.writeFloat(this.leftCalfValue);
        dest.writeInt(this.leftCalfUnit);
        dest.writeFloat(this.rightArmValue);
        dest.writeInt(this.rightArmUnit);
        dest.writeFloat(this.rightThighValue);
        dest.writeInt(this.rightThighUnit);
        dest.writeFloat(this.rightCalfValue);
        dest.writeInt(this.rightCalfUnit);
        dest.writeFloat(this.abdomenValue);
        dest.writeInt(this.abdomenUnit);
        dest.writeLong(this.updatedAt);
        // The flag goes out as byte 1 or 0, and the constructor reads any nonzero byte back as
        // true.
        dest.writeByte(this.isHistorySelected ? (byte) 1 : (byte) 0);
        // A null whrValue is written as 0, so after a round trip it becomes 0.0 rather than null.
        dest.writeFloat(this.whrValue == null ? 0 : this.whrValue);
    }

    /**
     * Reads back in writeToParcel's exact order: the ids and timestamp, four strings, the
     * value/unit pairs, updatedAt, the selection byte, then whrValue.
     */
    protected OnGirthModel(Parcel in) {
        this.girthId = in.readLong();
        this.userId = in.readLong();
        this.timeStamp = in.readLong();
        this.timeZone = in.readString();
        this.mac = in.readString();
        this.internalModel = in.readString();
        this.scaleName = in.readString();
        this.neckValue = in.readFloat();
        this.neckUnit = in.readInt();
        this.shoulderValue = in.readFloat();
        this.shoulderUnit = in.readInt();
        this.chestValue = in.readFloat();
        this.chestUnit = in.readInt();
        this.waistValue = in.readFloat();
        this.waistUnit = in.readInt();
        this.hipValue = in.readFloat();
        this.hipUnit = in.readInt();
        this.leftArmValue = in.readFloat();
        this.leftArmUnit = in.readInt();
        this.leftThighValue = in.readFloat();
        this.leftThighUnit = in.readInt();
        this.leftCalfValue = in.readFloat();
        this.leftCalfUnit = in.readInt();
        this.rightArmValue = in.readFloat();
        this.rightArmUnit = in.readInt();
        this.rightThighValue = in.readFloat();
        this.rightThighUnit = in.readInt();
        this.rightCalfValue = in.readFloat();
        this.rightCalfUnit = in.readInt();
        this.abdomenValue = in.readFloat();
        this.abdomenUnit = in.readInt();
        this.updatedAt = in.readLong();
        this.isHistorySelected = in.readByte() != 0;
        // The float is autoboxed, so whrValue is never null on an unparceled object.
        this.whrValue = in.readFloat();
    }

    /**
     * OnDownloadGirthModel's createTypedArrayList uses this creator to rebuild each girth record.
     */
    public static final Parcelable.Creator<OnGirthModel> CREATOR = new Parcelable.Creator<OnGirthModel>() {
        @Override
        public OnGirthModel createFromParcel(Parcel source) {
            return new OnGirthModel(source);
        }

        @Override
        public OnGirthModel[] newArray(int size) {
            return new OnGirthModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


}
