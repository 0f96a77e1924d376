/*
 * A chart segment between two points, shifted sideways together and drawn on a canvas.
 */
package com.torravel.foreign.service.widget.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

public class ChartLine {
    public ChartPoint start, end;

    public ChartLine(ChartPoint start, ChartPoint end){
        this.start = start;
        this.end = end;
    }

    /**
     * Each point shifts from its own base x, so repeated calls replace the shift rather than add
     * to it.
     */
    public void offset(float xOffset){
        start.offset(xOffset);
        end.offset(xOffset);
    }

    public void drawLine(Canvas canvas, Paint paint) {
        canvas.drawLine(start.x, start.y, end.x, end.y, paint);
    }
}
