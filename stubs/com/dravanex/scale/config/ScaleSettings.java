// Stand-in for the scale SDK's screen settings (which can't be had here): what the scale's display shows.
package com.dravanex.scale.config;

public class ScaleSettings {
    private int screenItems;
    private int screenMode;
    private int screenUnit;
    private int screenStyle;
    private int screenDuration;
    private int screenLevel;

    public int getScreenItems() { return screenItems; }
    public void setScreenItems(int v) { screenItems = v; }
    public int getScreenMode() { return screenMode; }
    public void setScreenMode(int v) { screenMode = v; }
    public int getScreenUnit() { return screenUnit; }
    public void setScreenUnit(int v) { screenUnit = v; }
    public int getScreenStyle() { return screenStyle; }
    public void setScreenStyle(int v) { screenStyle = v; }
    public int getScreenDuration() { return screenDuration; }
    public void setScreenDuration(int v) { screenDuration = v; }
    public int getScreenLevel() { return screenLevel; }
    public void setScreenLevel(int v) { screenLevel = v; }
}
