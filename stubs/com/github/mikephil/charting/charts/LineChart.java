// Stand-in for MPAndroidChart (which can't be had here): a line through the points with a circle on each.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawDataSet(Canvas canvas, DataSet<? extends Entry> set) {
        // Draws only straight segments and solid circles. MPAndroidChart also draws value labels,
        // circle holes, and any fill or cubic mode the data set asks for.
        LineDataSet line = (LineDataSet) set;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(line.getColor());
        paint.setStrokeWidth(line.getLineWidth() * getResources().getDisplayMetrics().density);
        Entry prev = null;
        for (Entry e : line.getEntries()) {
            if (prev != null) {
                canvas.drawLine(pixelX(prev.getX()), pixelY(prev.getY()), pixelX(e.getX()), pixelY(e.getY()), paint);
            }
            prev = e;
        }
        if (line.isDrawCirclesEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(line.getCircleColor());
            for (Entry e : line.getEntries()) {
                canvas.drawCircle(pixelX(e.getX()), pixelY(e.getY()), line.getCircleRadius() * getResources().getDisplayMetrics().density, paint);
            }
        }
    }
}
