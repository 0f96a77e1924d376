// Stand-in for the scale SDK's screen-settings holder (which can't be had here): null means nothing to send.
package com.dravanex.scale.config;

public class ScaleSettingsManager {
    private static final ScaleSettingsManager INSTANCE = new ScaleSettingsManager();
    private ScaleSettings settings;

    public static ScaleSettingsManager getInstance() { return INSTANCE; }
    public ScaleSettings getSettings() { return settings; }
    public void setSettings(ScaleSettings settings) { this.settings = settings; }
}
