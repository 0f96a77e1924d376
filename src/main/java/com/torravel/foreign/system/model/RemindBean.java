/*
 * Holds one reminder. The constructor fixes seven fields, and only the time string can change
 * afterwards, through its setter. Every value is read back through a plain getter.
 */
package com.torravel.foreign.system.model;

/**
 * 提醒 bean (the screen-side copy of remind.Remind). timeString holds the alarm times that
 * AlarmHelper schedules.
 */
public class RemindBean {
    private long id;
    private int type;
    private String name;
    private boolean enable;
    private String userAccount;
    private long timeStamp;
    private int removable;
    /**
     * The constructor does not set this field, so it stays null until setTimeString is called.
     */
    private String timeString;

    /**
     * Sets every field except timeString. None of these seven fields has a setter, so they keep
     * these values for the life of the object.
     */
    public RemindBean(long id, int type, String name, boolean enable, String userAccount, long timeStamp, int removable) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.enable = enable;
        this.userAccount = userAccount;
        this.timeStamp = timeStamp;
        this.removable = removable;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean getEnable() {
        return enable;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getRemovable() {
        return removable;
    }

    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }
}
