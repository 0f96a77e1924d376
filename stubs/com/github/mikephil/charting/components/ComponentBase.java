// Stand-in for MPAndroidChart (which can't be had here): what every chart part has: on/off, text colour and size.
package com.github.mikephil.charting.components;

import java.util.HashMap;
import java.util.Map;

import android.graphics.Color;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    protected float mTextSize = 10f;

    public boolean isEnabled() { return mEnabled; }

    public void setEnabled(boolean enabled) { mEnabled = enabled; }

    public int getTextColor() { return mTextColor; }

    public void setTextColor(int color) { mTextColor = color; }

    public float getTextSize() { return mTextSize; }

    public void setTextSize(float size) { mTextSize = size; }

    /** Settings the app passes that this stand-in keeps but does not draw; some under the library's internal (shortened) names, as given. */
    protected final Map<String, Object> settings = new HashMap<>();

    public Object getSetting(String name) { return settings.get(name); }
}
