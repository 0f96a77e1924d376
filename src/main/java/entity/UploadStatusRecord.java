/*
 * Holds one upload-status record: a local id, the owning user id, an agreement flag, a timestamp
 * and an integer upload status. Gson maps the snake_case JSON keys onto these camel-case fields
 * through the SerializedName annotations.
 */
package entity;

import com.google.gson.annotations.SerializedName;

public class UploadStatusRecord {

    /**
     * No SerializedName here, so Gson reads and writes this field under the key "id".
     */
    private Long id;
    @SerializedName("user_id")
    private Long userId;

    /**
     * A wrapper Boolean rather than boolean, so it stays null when the key is absent instead of
     * defaulting to false.
     */
    @SerializedName("is_agree")
    private Boolean isAgree;
    @SerializedName("time_stamp")
    private Long timeStamp;
    @SerializedName("upload_status")
    private Integer uploadStatus;

    /**
     * Leaves every field null until a setter or deserialization fills it.
     */
    public UploadStatusRecord() {
    }

    public UploadStatusRecord(Long id) {
        this.id = id;
    }

    /**
     * The arguments are positional and follow the field order, so two Long arguments swapped by a
     * caller compile silently.
     */
    public UploadStatusRecord(Long id, Long userId, Boolean isAgree, Long timeStamp, Integer uploadStatus) {
        this.id = id;
        this.userId = userId;
        this.isAgree = isAgree;
        this.timeStamp = timeStamp;
        this.uploadStatus = uploadStatus;
    }

    public Long getId() {
        return id;
    }

    public Boolean getIsAgree() {
        return isAgree;
    }

    public Integer getUploadStatus() {
        return uploadStatus;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public Long getUserId() {
        return userId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsAgree(Boolean isAgree) {
        this.isAgree = isAgree;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUploadStatus(Integer uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

}
