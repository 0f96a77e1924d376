// Stand-in for MPAndroidChart (which can't be had here): a labelled list of entries with its colour and drawing flags.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class DataSet<T extends Entry> {
    protected List<T> mEntries;
    private String label;
    private int color = Color.rgb(140, 234, 255);
    private boolean drawValues = true;
    private boolean highlightEnabled = true;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 10f;

    public DataSet(List<T> entries, String label) {
        mEntries = entries == null ? new ArrayList<T>() : entries;
        this.label = label;
    }

    public List<T> getEntries() { return mEntries; }

    public void setEntries(List<T> entries) { mEntries = entries; }

    public int getEntryCount() { return mEntries.size(); }

    public T getEntryForIndex(int index) { return mEntries.get(index); }

    public boolean addEntry(T e) { return mEntries.add(e); }

    public void clear() { mEntries.clear(); }

    public T getEntryForXValue(float x) {
        T best = null;
        for (T e : mEntries) {
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) best = e;
        }
        return best;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : mEntries) min = Math.min(min, e.getY());
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mEntries) max = Math.max(max, e.getY());
        return max;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T e : mEntries) min = Math.min(min, e.getX());
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mEntries) max = Math.max(max, e.getX());
        return max;
    }

    public String getLabel() { return label; }

    public void setLabel(String label) { this.label = label; }

    public int getColor() { return color; }

    public void setColor(int color) { this.color = color; }

    /**
     * Keeps only the first colour and ignores an empty call; the library keeps the whole list and
     * picks a colour per entry by index.
     */
    public void setColors(int... colors) { if (colors.length > 0) color = colors[0]; }

    public boolean isDrawValuesEnabled() { return drawValues; }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    public boolean isHighlightEnabled() { return highlightEnabled; }

    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }

    public int getValueTextColor() { return valueTextColor; }

    public void setValueTextColor(int color) { valueTextColor = color; }

    public float getValueTextSize() { return valueTextSize; }

    /**
     * Stores the size as given; the library converts it from dp to pixels.
     */
    public void setValueTextSize(float size) { valueTextSize = size; }

    /** Labels of a stacked bar's parts, bottom first. */
    private String[] stackLabels = new String[0];

    public String[] getStackLabels() { return stackLabels; }

    public void setStackLabels(String[] labels) { stackLabels = labels; }

    public void setHighLightAlpha(int alpha) { highlightAlpha = alpha; }

    private int highlightAlpha = 120;

    public int getHighLightAlpha() { return highlightAlpha; }
}
