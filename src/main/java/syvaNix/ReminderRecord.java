/*
 * A Gson-mapped reminder holding a type code, a time kept as text, an enabled flag, the owning
 * user account, a time stamp and a removable flag, each with a getter and most with setters. Every
 * field is a boxed type, so a field missing from the JSON stays null.
 */
package syvaNix;

import com.google.gson.annotations.SerializedName;

public class ReminderRecord {

    private Long id;
    @SerializedName("type")
    private Integer type;
    @SerializedName("time")
    private String time;
    @SerializedName("enable")
    private Boolean enable;
    @SerializedName("user_account")
    private String userAccount;
    @SerializedName("time_stamp")
    private Long timeStamp;
    @SerializedName("removable")
    private Integer removable;

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setRemovable(Integer removable) {
        this.removable = removable;
    }

    public ReminderRecord() {
    }

    public ReminderRecord(Long id) {
        this.id = id;
    }

    /**
     * Sets all seven fields at once, in the order they are declared.
     */
    public ReminderRecord(Long id, Integer type, String time, Boolean enable, String userAccount,
                          Long timeStamp, Integer removable) {
        this.id = id;
        this.type = type;
        this.time = time;
        this.enable = enable;
        this.userAccount = userAccount;
        this.timeStamp = timeStamp;
        this.removable = removable;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return this.time;
    }

    /**
     * Returns a Boolean that is null when enable was never set or was missing from the JSON;
     * unboxing it into a boolean then throws NullPointerException.
     */
    public Boolean isEnable() {
        return this.enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }


    public Integer getRemovable() {
        return removable;
    }


    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
