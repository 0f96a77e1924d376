// Stand-in for MPAndroidChart (which can't be had here): charts with a left and right y axis; limit lines of the y axes are drawn across.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * Zoom, drag, grid background and the visible x range are only stored: this stub handles no
     * gesture but a tap, while MPAndroidChart zooms, drags and limits the visible range with these
     * settings.
     */
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private boolean doubleTapToZoom = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean dragEnabled = true;
    private float visibleXRangeMaximum = Float.NaN;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }

    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoom = enabled; }

    public void setScaleEnabled(boolean enabled) { scaleXEnabled = enabled; scaleYEnabled = enabled; }

    public void setScaleXEnabled(boolean enabled) { scaleXEnabled = enabled; }

    public void setScaleYEnabled(boolean enabled) { scaleYEnabled = enabled; }

    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }

    public void setVisibleXRangeMaximum(float max) { visibleXRangeMaximum = max; }

    /**
     * Only redraws, unlike MPAndroidChart, which scrolls the viewport so the given x sits at its
     * left edge.
     */
    public void moveViewToX(float x) { invalidate(); }

    @Override
    protected float yMin() {
        float min = Float.isNaN(mAxisLeft.getAxisMinimum()) ? super.yMin() : mAxisLeft.getAxisMinimum();
        for (LimitLine l : mAxisLeft.getLimitLines()) min = Math.min(min, l.getLimit());
        return min;
    }

    @Override
    protected float yMax() {
        float max = Float.isNaN(mAxisLeft.getAxisMaximum()) ? super.yMax() : mAxisLeft.getAxisMaximum();
        for (LimitLine l : mAxisLeft.getLimitLines()) max = Math.max(max, l.getLimit());
        return max;
    }

    @Override
    protected void drawAxes(Canvas canvas) {
        super.drawAxes(canvas);
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            for (LimitLine l : axis.getLimitLines()) {
                float y = pixelY(l.getLimit());
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(l.getLineColor());
                paint.setStrokeWidth(l.getLineWidth());
                canvas.drawLine(content.left, y, content.right, y, paint);
                if (l.getLabel() != null && !l.getLabel().isEmpty()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(l.getTextColor());
                    paint.setTextSize(l.getTextSize() * getResources().getDisplayMetrics().density);
                    paint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(l.getLabel(), content.right, y - 4, paint);
                }
            }
        }
    }
}
