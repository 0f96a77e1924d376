/*
 * A parcelable voice setting with a type, name, pitch and speed, plus helpers that store the voice
 * choice and apply a sound switch to the shared player. The three TYPE constants select which
 * config key saveVoiceName writes. The static voiceEnabled flag is shared by all instances and is
 * not parceled.
 */
package com.torravel.foreign.system.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.enerplex.plus.R;
import com.torravel.foreign.system.view.widget.SoundPlayer;

public class VoiceDataModel implements Parcelable {
    public static final String VOICE_TYPE_KEY = "voice_type";

    public static final int TYPE_ADD = 1;
    public static final int TYPE_STEADY = 2;
    public static final int TYPE_REDUCE = 3;

    public int voiceType;
    public String voiceName;
    public int pitch;
    public int speed;
    public static boolean voiceEnabled = true;

    public VoiceDataModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.voiceType);
        dest.writeString(this.voiceName);
        dest.writeInt(this.pitch);
        dest.writeInt(this.speed);
    }

    private VoiceDataModel(Parcel in) {
        this.voiceType = in.readInt();
        this.voiceName = in.readString();
        this.pitch = in.readInt();
        this.speed = in.readInt();
    }

    public static final Parcelable.Creator<VoiceDataModel> CREATOR = new Parcelable.Creator<VoiceDataModel>() {
        @Override
        public VoiceDataModel createFromParcel(Parcel source) {
            return new VoiceDataModel(source);
        }

        @Override
        public VoiceDataModel[] newArray(int size) {
            return new VoiceDataModel[size];
        }
    };

    /**
     * 传入的类型在{@link VoiceDataModel}中定义
     */
    public void saveVoiceName(int type) {
        // Any type other than the three constants, such as 0, falls back to this key.
        String key = "voice_baby_name";
        switch (type) {
            case TYPE_ADD:
                key = "voice_add_name";
                break;
            case TYPE_REDUCE:
                key = "voice_reduce_name";
                break;
            case TYPE_STEADY:
                key = "voice_steady_name";
                break;
        }
        // Stores this instance's voiceType int under the chosen key.
        com.torravel.foreign.domain.other.config.ConfigStore.INSTANCE.put(key, voiceType, 0L, 0);
    }

    public static void applyVoiceSwitch(Context context){
        // Defaults to true when the switch was never saved, so sound is on from the start.
        boolean voiceSwitch = com.torravel.foreign.domain.other.config.ConfigStore.INSTANCE.getBoolean("voice_switch", true, 0L);
        if (voiceSwitch) {
            SoundPlayer.getInstance().setSound(context, R.raw.bai_gan_jiao_ji);
        } else {
            // Passing 0 as the resource id is how the off state is signalled to SoundPlayer.
            SoundPlayer.getInstance().setSound(context, 0);
        }
    }
}
