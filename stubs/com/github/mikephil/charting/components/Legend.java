// Stand-in for MPAndroidChart (which can't be had here): the legend's placement.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;

    public LegendVerticalAlignment getVerticalAlignment() { return verticalAlignment; }

    public void setVerticalAlignment(LegendVerticalAlignment value) { verticalAlignment = value; }

    public LegendHorizontalAlignment getHorizontalAlignment() { return horizontalAlignment; }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) { horizontalAlignment = value; }

    public LegendOrientation getOrientation() { return orientation; }

    public void setOrientation(LegendOrientation value) { orientation = value; }

    /**
     * This setter and the three below only store their value in settings; the library uses them to
     * place and size the legend entries.
     */
    public void setDrawInside(boolean value) { settings.put("drawInside", value); }

    public void setFormToTextSpace(float value) { settings.put("formToTextSpace", value); }

    public void setXEntrySpace(float value) { settings.put("xEntrySpace", value); }

    public void setFormSize(float value) { settings.put("formSize", value); }
}
