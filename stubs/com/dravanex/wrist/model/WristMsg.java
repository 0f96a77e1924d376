// Stand-in for the wrist SDK model WristMsg (not served here): a plain Parcelable holder for the fields the app sets.
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WristMsg implements Parcelable {
    private int type;
    private String title;
    private String content;

    public WristMsg() {
    }

    protected WristMsg(Parcel in) {
        type = in.readInt();
        title = in.readString();
        content = in.readString();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** The message kind sent in the frame (the app's type). */
    public int getMsgType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristMsg> CREATOR = new Creator<WristMsg>() {
        @Override
        public WristMsg createFromParcel(Parcel in) {
            return new WristMsg(in);
        }

        @Override
        public WristMsg[] newArray(int size) {
            return new WristMsg[size];
        }
    };
}
