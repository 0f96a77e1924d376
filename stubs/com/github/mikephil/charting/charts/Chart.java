// Stand-in for MPAndroidChart (which can't be had here): a view that keeps the app's data, axes, limit lines and marker, draws them plainly
// (lines and points, or bars), and on a tap selects the nearest point and calls the app's listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    /**
     * Description and legend are kept only so the app can set them, and onDraw draws neither;
     * MPAndroidChart draws both by default.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener selectionListener;
    private IMarker marker;
    private boolean drawMarkers = true;
    private final List<Highlight> highlighted = new ArrayList<>();
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    /**
     * Only stored: no value labels are drawn here, while MPAndroidChart draws them once few enough
     * entries are visible.
     */
    private int maxVisibleCount = 100;
    private boolean touchEnabled = true;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF content = new RectF();

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        highlighted.clear();
        invalidate();
    }

    public T getData() { return mData; }

    public void clear() {
        mData = null;
        highlighted.clear();
        invalidate();
    }

    public boolean isEmpty() { return mData == null || mData.getEntryCount() <= 0; }

    public void notifyDataSetChanged() { invalidate(); }

    public XAxis getXAxis() { return mXAxis; }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { selectionListener = l; }

    public void setMarker(IMarker marker) { this.marker = marker; }

    public IMarker getMarker() { return marker; }

    public void setDrawMarkers(boolean enabled) { drawMarkers = enabled; }

    public void setNoDataText(String text) { noDataText = text; }

    public void setNoDataTextColor(int color) { noDataTextColor = color; }

    public void setMaxVisibleValueCount(int count) { maxVisibleCount = count; }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    public Highlight[] getHighlighted() { return highlighted.toArray(new Highlight[0]); }

    public void highlightValues(Highlight[] highs) {
        highlighted.clear();
        if (highs != null) for (Highlight h : highs) highlighted.add(h);
        invalidate();
    }

    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(new Highlight(x, dataSetIndex), false);
    }

    /** Selects the point at the highlight's x in its data set (null clears) and tells the listener if asked. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null ? null : entryFor(high);
        highlighted.clear();
        if (e != null) highlighted.add(new Highlight(e.getX(), e.getY(), high.getDataSetIndex()));
        invalidate();
        if (callListener && selectionListener != null) {
            if (e == null) selectionListener.onNothingSelected();
            else selectionListener.onValueSelected(e, highlighted.get(0));
        }
    }

    public Entry entryFor(Highlight h) {
        if (mData == null || h.getDataSetIndex() >= mData.getDataSetCount()) return null;
        return mData.getDataSetByIndex(h.getDataSetIndex()).getEntryForXValue(h.getX());
    }

    // ---- plain drawing ----

    protected float xMin() { return Float.isNaN(mXAxis.getAxisMinimum()) ? mData.getXMin() : mXAxis.getAxisMinimum(); }

    protected float xMax() { return Float.isNaN(mXAxis.getAxisMaximum()) ? mData.getXMax() : mXAxis.getAxisMaximum(); }

    protected float yMin() { return mData.getYMin(); }

    protected float yMax() { return mData.getYMax(); }

    public float pixelX(float x) {
        float min = xMin(), max = xMax();
        float span = max - min;
        if (span <= 0) return content.centerX();
        return content.left + (x - min) / span * content.width();
    }

    public float pixelY(float y) {
        float min = yMin(), max = yMax();
        float span = max - min;
        if (span <= 0) return content.centerY();
        return content.bottom - (y - min) / span * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pad = 24f * getResources().getDisplayMetrics().density;
        content.set(pad, pad, getWidth() - pad, getHeight() - pad);
        if (isEmpty()) {
            paint.setColor(noDataTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(12f * getResources().getDisplayMetrics().density);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        drawAxes(canvas);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            drawDataSet(canvas, mData.getDataSetByIndex(i));
        }
        if (drawMarkers && marker != null) {
            for (Highlight h : highlighted) {
                Entry e = entryFor(h);
                if (e == null) continue;
                marker.refreshContent(e, h);
                marker.draw(canvas, pixelX(e.getX()), pixelY(e.getY()));
            }
        }
    }

    /**
     * Draws only the x labels, one per granularity step and at least one unit apart.
     * MPAndroidChart also draws the axis line and grid lines, spaces labels by a label count, and
     * draws y axis labels too.
     */
    protected void drawAxes(Canvas canvas) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mXAxis.getTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(mXAxis.getTextSize() * getResources().getDisplayMetrics().density);
        float step = Math.max(mXAxis.getGranularity(), 1f);
        for (float x = xMin(); x <= xMax(); x += step) {
            canvas.drawText(mXAxis.getFormattedLabel(x), pixelX(x), getHeight() - paint.getTextSize() / 2, paint);
        }
    }

    protected abstract void drawDataSet(Canvas canvas, DataSet<? extends Entry> set);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || isEmpty()) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // nearest point by x in the first data set
            float min = xMin(), max = xMax();
            // The tap's y is ignored. MPAndroidChart's highlighter weighs both x and y and
            // searches every data set for the closest value.
            float x = content.width() <= 0 || max <= min ? min : min + (event.getX() - content.left) / content.width() * (max - min);
            highlightValue(new Highlight(x, 0), true);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
