// Stand-in for the girth-tape SDK's reading (which can't be had here): one length the tape (or the ruler) gave.
package com.dravanex.tape.model;

public class TapeMeasureResult {
    /** 0 cm, 1 inch: the unit the reading was shown in. */
    private int unit;
    /** The length in cm. */
    private double value;
    /** True when the tape sent it, false when it was set on the ruler. */
    private boolean fromDevice;

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public boolean isFromDevice() {
        return fromDevice;
    }

    public void setFromDevice(boolean fromDevice) {
        this.fromDevice = fromDevice;
    }
}
