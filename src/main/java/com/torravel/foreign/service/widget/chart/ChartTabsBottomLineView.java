/*
 * Draws a thin gray baseline across the full width and a thicker colored segment under the tab at
 * the current position. The position and color setters trigger a redraw. setTabCount must be given
 * a nonzero count before the first draw, because onDraw divides by it.
 */
package com.torravel.foreign.service.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.enerplex.plus.R;
import display.Dimens;

public class ChartTabsBottomLineView extends View {
    private int position = 0;
    private int tabCount;
    private int lineColor;


    public ChartTabsBottomLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ChartTabsBottomLineView setPosition(int position) {
        this.position = position;
        invalidate();
        return this;
    }

    public ChartTabsBottomLineView setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float lineHeight = Dimens.dp(1);
        float lineActiveHeight = Dimens.dp(5);
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_gray_dfdfdf));
        paint.setStrokeWidth(lineHeight);
        // Drawing at half the stroke width keeps the whole line inside the top edge of the view.
        canvas.drawLine(0, lineHeight / 2f, getWidth(), lineHeight / 2f, paint);
        // This is integer division, so a width of 1000 with six tabs gives 166. The segments then
        // fall a few pixels short of the right edge.
        float step = getWidth() / tabCount;
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineActiveHeight);
        canvas.drawLine(step * position, lineActiveHeight / 2f, step * position + step, lineActiveHeight / 2f, paint);

    }

    /**
     * Does not invalidate, so the new count takes effect on the next draw.
     */
    public ChartTabsBottomLineView setTabCount(int tabCount) {
        this.tabCount = tabCount;
        return this;
    }
}
