/*
 * Holds one reminder as boxed fields with plain getters and setters and no checks, so any field
 * reads null until it is set. A caller that unboxes getEnable() or getTime() from an unset
 * reminder into a primitive gets a NullPointerException.
 */
package remind;

/**
 * Stored reminder (RemindDao). time is in milliseconds.
 */
public class Remind {

    private Long id;
    private Integer type;
    private String name;
    private Long time;
    /**
     * Has three states: true, false, or null when never set. Boolean.TRUE.equals treats null as
     * off.
     */
    private Boolean enable;
    private String userAccount;
    private Long timeStamp;
    private Integer removable;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Integer getRemovable() {
        return removable;
    }

    public void setRemovable(Integer removable) {
        this.removable = removable;
    }
}
