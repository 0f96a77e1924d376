package com.torravel.foreign.wrist.bean;

/**
 * A message to forward to the band; type 1 is an SMS.
 */
public class INotificationModel {
    private int id;
    private String appName;
    private String content;
    private String title;
    private int type;

    public INotificationModel(int id, String appName, String content, String title) {
        this.id = id;
        this.appName = appName;
        this.content = content;
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
