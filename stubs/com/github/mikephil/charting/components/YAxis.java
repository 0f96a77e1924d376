// Stand-in for MPAndroidChart (which can't be had here): a y axis (left or right).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency dependency;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() { return dependency; }

    public void setInverted(boolean value) { settings.put("inverted", value); }

    public void setSpaceTop(float value) { settings.put("spaceTop", value); }

    // further internal names the app calls on the value axis, kept as given
    public void Ooooener(boolean value) { settings.put("Ooooener", value); }

    public void o00Ooo(int color) { settings.put("o00Ooo", color); }

    public void o00Oo0(boolean value) { settings.put("o00Oo0", value); }

    public void enerSyvaNixO(float value) { settings.put("enerSyvaNixO", value); }
}
