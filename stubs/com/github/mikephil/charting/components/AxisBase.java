// Stand-in for MPAndroidChart (which can't be had here): an axis: its range, label formatter, limit lines and drawing flags.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private final List<LimitLine> limitLines = new ArrayList<>();
    private float axisMinimum = Float.NaN;
    private float axisMaximum = Float.NaN;
    private float granularity = 1f;
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private int gridColor = 0xFFA0A0A0;
    private int axisLineColor = 0xFFA0A0A0;

    /**
     * Returns null until a formatter is set, unlike the library, which hands back a default
     * formatter in that case.
     */
    public IAxisValueFormatter getValueFormatter() { return valueFormatter; }

    public void setValueFormatter(IAxisValueFormatter f) { valueFormatter = f; }

    /** The label for one axis value: the app's formatter, else the value itself. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) return valueFormatter.getFormattedValue(value, this);
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    public void addLimitLine(LimitLine l) { limitLines.add(l); }

    public void removeLimitLine(LimitLine l) { limitLines.remove(l); }

    public void removeAllLimitLines() { limitLines.clear(); }

    public List<LimitLine> getLimitLines() { return limitLines; }

    /**
     * Gives NaN while no minimum is set, and getAxisMaximum likewise; the library gives its
     * computed bound, which starts at 0.
     */
    public float getAxisMinimum() { return axisMinimum; }

    public void setAxisMinimum(float min) { axisMinimum = min; }

    public float getAxisMaximum() { return axisMaximum; }

    public void setAxisMaximum(float max) { axisMaximum = max; }

    public void resetAxisMinimum() { axisMinimum = Float.NaN; }

    public void resetAxisMaximum() { axisMaximum = Float.NaN; }

    public float getGranularity() { return granularity; }

    /**
     * Only stores the step here; the library's setter also turns granularity on.
     */
    public void setGranularity(float g) { granularity = g; }

    public int getLabelCount() { return labelCount; }

    /**
     * Both setLabelCount methods store the count unclamped; the library limits it to 2 through 25.
     */
    public void setLabelCount(int count) { labelCount = count; }

    public void setLabelCount(int count, boolean force) { labelCount = count; forceLabels = force; }

    public boolean isForceLabelsEnabled() { return forceLabels; }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }

    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }

    public boolean isDrawLabelsEnabled() { return drawLabels; }

    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }

    public int getGridColor() { return gridColor; }

    public void setGridColor(int color) { gridColor = color; }

    public int getAxisLineColor() { return axisLineColor; }

    public void setAxisLineColor(int color) { axisLineColor = color; }

    public void setGranularityEnabled(boolean enabled) { settings.put("granularityEnabled", enabled); }

    // internal names the app calls on an axis, kept as given
    public void OooOo0(int color) { settings.put("OooOo0", color); }

    public void OooOoO(float width) { settings.put("OooOoO", width); }
}
