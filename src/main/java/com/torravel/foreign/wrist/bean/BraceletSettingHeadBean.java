package com.torravel.foreign.wrist.bean;

/**
 * Only a no-arg constructor exists. name and syncTime stay null until set, and syncTime is kept as
 * text, not as a time.
 */
public class BraceletSettingHeadBean {

    private String name;
    private String syncTime;

    public BraceletSettingHeadBean() {

    }

    public String getName() {
        return name;
    }

    public String getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(String syncTime) {
        this.syncTime = syncTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "BraceletSettingHeadBean{" +
                "name='" + name + '\'' +
                ", syncTime='" + syncTime + '\'' +
                '}';
    }
}
