// Stand-in for MPAndroidChart (which can't be had here): one bar per entry from the bottom.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public class BarChart extends BarLineChartBase<BarData> {
    /**
     * Only stored: MPAndroidChart uses these for bar shadows, for where value labels go and for
     * full-bar highlighting, but nothing here reads them.
     */
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean highlightFullBar;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }

    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }

    public void setHighlightFullBarEnabled(boolean enabled) { highlightFullBar = enabled; }

    @Override
    protected float yMin() {
        return Math.min(0f, super.yMin());
    }

    @Override
    protected void drawDataSet(Canvas canvas, DataSet<? extends Entry> set) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getColor());
        int count = Math.max(1, (int) (xMax() - xMin()) + 1);
        float half = content.width() / count * mData.getBarWidth() / 2f;
        for (Entry e : set.getEntries()) {
            float x = pixelX(e.getX());
            canvas.drawRect(x - half, pixelY(e.getY()), x + half, pixelY(0f), paint);
        }
    }

    private boolean fitBars;

    /**
     * Only stored, unlike MPAndroidChart, which widens the x range by half a bar on each side so
     * the edge bars show whole.
     */
    public void setFitBars(boolean enabled) { fitBars = enabled; }

    public boolean isFitBars() { return fitBars; }
}
