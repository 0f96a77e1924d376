// Stand-in for the scale SDK's VoiceBroadcastConfig (which can't be had here): a WSP scale's voice settings.
package com.dravanex.scale.wsp.model.send;

public class VoiceBroadcastConfig implements java.io.Serializable {
    private boolean voiceOn;
    public boolean isVoiceOn() { return voiceOn; }
    public void setVoiceOn(boolean voiceOn) { this.voiceOn = voiceOn; }
    private int volume;
    public int getVolume() { return volume; }
    public void setVolume(int volume) { this.volume = volume; }
    private int broadcastMode;
    public int getBroadcastMode() { return broadcastMode; }
    public void setBroadcastMode(int broadcastMode) { this.broadcastMode = broadcastMode; }
    private boolean weightEnabled;
    public boolean isWeightEnabled() { return weightEnabled; }
    public void setWeightEnabled(boolean weightEnabled) { this.weightEnabled = weightEnabled; }
    private boolean bodyFatEnabled;
    public boolean isBodyFatEnabled() { return bodyFatEnabled; }
    public void setBodyFatEnabled(boolean bodyFatEnabled) { this.bodyFatEnabled = bodyFatEnabled; }
    private boolean bmiEnabled;
    public boolean isBmiEnabled() { return bmiEnabled; }
    public void setBmiEnabled(boolean bmiEnabled) { this.bmiEnabled = bmiEnabled; }
    private boolean muscleEnabled;
    public boolean isMuscleEnabled() { return muscleEnabled; }
    public void setMuscleEnabled(boolean muscleEnabled) { this.muscleEnabled = muscleEnabled; }
    private int language;
    public int getLanguage() { return language; }
    public void setLanguage(int language) { this.language = language; }
    private int voiceType;
    public int getVoiceType() { return voiceType; }
    public void setVoiceType(int voiceType) { this.voiceType = voiceType; }
    private double fatValue;
    public double getFatValue() { return fatValue; }
    public void setFatValue(double fatValue) { this.fatValue = fatValue; }
    private int repeatCount;
    public int getRepeatCount() { return repeatCount; }
    public void setRepeatCount(int repeatCount) { this.repeatCount = repeatCount; }
}
