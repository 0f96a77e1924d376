/*
 * Holds one growth record as a mutable object that Gson maps to and from JSON by the keys in its
 * @SerializedName annotations, with getters and setters that store and return values without
 * checks. Ids, timestamps, state and auxValue are wrapper types and stay null when absent, while
 * weight, height and headline are primitive floats that default to 0 and cannot be told apart from
 * a missing value.
 */
package pribeLix;

import com.google.gson.annotations.SerializedName;

public class GrowthRecord {



    /**
     * Unlike BodyData, this class writes localId through a setter named setLocalId.
     */
    @SerializedName(value = "")
    private Long localId;

    @SerializedName(value = "growth_record_id")
    private Long growthRecordId;

    @SerializedName(value = "user_id")
    private Long userId;

    /**
     * timestamp and recordTimestamp are separate Long fields; nothing here derives one from the
     * other.
     */
    @SerializedName(value = "timestamp")
    private Long timestamp;

    @SerializedName(value = "record_timestamp")
    private Long recordTimestamp;

    @SerializedName(value = "picture")
    private String picture;

    @SerializedName(value = "weight")
    private float weight;

    @SerializedName(value = "height")
    private float height;

    @SerializedName(value = "headline")
    private float headline;

    @SerializedName(value = "mac")
    private String mac;

    private Integer auxValue;

    @SerializedName(value = "state")
    private Integer state;

    public GrowthRecord() {
    }

    public GrowthRecord(Long localId) {
        this.localId = localId;
    }

    /**
     * Assigns arguments in field order; weight, height and headline are adjacent floats, so
     * swapping any two of them still compiles and goes unnoticed.
     */
    public GrowthRecord(Long localId, Long growthRecordId, Long userId, Long timestamp, Long recordTimestamp, String picture, float weight, float height, float headline, String mac, Integer auxValue, Integer state) {
        this.localId = localId;
        this.growthRecordId = growthRecordId;
        this.userId = userId;
        this.timestamp = timestamp;
        this.recordTimestamp = recordTimestamp;
        this.picture = picture;
        this.weight = weight;
        this.height = height;
        this.headline = headline;
        this.mac = mac;
        this.auxValue = auxValue;
        this.state = state;
    }

    public Long getGrowthRecordId() {
        return growthRecordId;
    }


    public void setRecordTimestamp(Long recordTimestamp) {
        this.recordTimestamp = recordTimestamp;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setGrowthRecordId(Long growthRecordId) {
        this.growthRecordId = growthRecordId;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getHeadline() {
        return headline;
    }

    public Long getLocalId() {
        return localId;
    }

    public float getHeight() {
        return height;
    }

    public String getMac() {
        return mac;
    }

    public Integer getAuxValue() {
        return auxValue;
    }

    public String getPicture() {
        return picture;
    }

    public Long getRecordTimestamp() {
        return recordTimestamp;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Integer getState() {
        return state;
    }

    public Long getUserId() {
        return userId;
    }

    public float getWeight() {
        return weight;
    }

    public void setHeadline(float headline) {
        this.headline = headline;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setAuxValue(Integer auxValue) {
        this.auxValue = auxValue;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

}
