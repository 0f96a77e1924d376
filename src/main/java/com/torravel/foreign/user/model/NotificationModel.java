/*
 * Holds one notification entry, filled from JSON by Gson through `@SerializedName` and sent
 * between components as a `Parcelable`. The JSON keys and the parcel are two separate formats.
 * Renaming a Java field leaves the JSON keys unchanged, but reordering the fields in
 * `writeToParcel` breaks reading unless the `Parcel` constructor is changed to match.
 */
package com.torravel.foreign.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 消息中心实体类
 */
public class NotificationModel implements Parcelable {

    /**
     * 消息 id
     */
    @SerializedName("notice_id")
    private long noticeId;
    /**
     * 图片
     */
    @SerializedName("picture")
    private String picture;
    /**
     * 标题
     */
    @SerializedName("title")
    private String title;
    /**
     * 发送时间
     */
    @SerializedName("send_at")
    private long sendAt;
    /**
     * 是否已读
     */
    @SerializedName("read_flag")
    private int readFlag;


    /**
     * Gson needs this no-argument constructor to create an instance before it fills the fields
     * from JSON.
     */
    public NotificationModel() {
    }

    public void setNoticeId(long noticeId) {
        this.noticeId = noticeId;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSendAt(long sendAt) {
        this.sendAt = sendAt;
    }

    public long getNoticeId() {
        return noticeId;
    }

    public String getPicture() {
        return picture;
    }

    public long getSendAt() {
        return sendAt;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in the `Parcel` constructor must be the same: long, string, string, long,
        // int.
        dest.writeLong(this.noticeId);
        dest.writeString(this.picture);
        dest.writeString(this.title);
        dest.writeLong(this.sendAt);
        dest.writeInt(this.readFlag);
    }

    protected NotificationModel(Parcel in) {
        this.noticeId = in.readLong();
        this.picture = in.readString();
        this.title = in.readString();
        this.sendAt = in.readLong();
        this.readFlag = in.readInt();
    }

    public static final Parcelable.Creator<NotificationModel> CREATOR = new Parcelable.Creator<NotificationModel>() {
        @Override
        public NotificationModel createFromParcel(Parcel source) {
            return new NotificationModel(source);
        }

        @Override
        public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };

    @Override
    public String toString() {
        // The label says `notificationId`, but the value printed is `noticeId`, whose JSON key is
        // `notice_id`.
        return "NotificationModel{" +
                "notificationId=" + noticeId +
                ", picture='" + picture + '\'' +
                ", title='" + title + '\'' +
                ", sendAt=" + sendAt +
                ", readFlag=" + readFlag +
                '}';
    }
}
