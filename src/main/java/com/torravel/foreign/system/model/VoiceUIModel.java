/*
 * Carries a voice's name and file path and makes them Parcelable so they can pass between Android
 * components; the parcel constructor reads the two strings in the same order writeToParcel writes
 * them.
 */
package com.torravel.foreign.system.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VoiceUIModel implements Parcelable {
    /**
     * 语音名称
     */
    public String name;
    /**
     * 语音文件
     */
    public String path;

    public static final Creator<VoiceUIModel> CREATOR = new Creator<VoiceUIModel>() {
        @Override
        public VoiceUIModel createFromParcel(Parcel in) {
            return new VoiceUIModel(in);
        }

        @Override
        public VoiceUIModel[] newArray(int size) {
            return new VoiceUIModel[size];
        }
    };

    public VoiceUIModel(){}

    protected VoiceUIModel(Parcel in) {
        name = in.readString();
        path = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, name then path, must match the read order in the Parcel constructor, or
        // the fields come back swapped.
        dest.writeString(name);
        dest.writeString(path);
    }
}
