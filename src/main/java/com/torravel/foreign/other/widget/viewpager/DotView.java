/*
 * Draws a horizontal row of filled circles centred in the view, one circle per page. The circle at
 * the current index is painted in the selected color and the rest in the normal color. Setting the
 * count or the index schedules a redraw, and onDraw recomputes every position from the current
 * width and height.
 */
package com.torravel.foreign.other.widget.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.enerplex.plus.R;

import display.DisplayUtils;

/**
 * 页面下标指示视图
 */
public class DotView extends View {

    int dotCount = 1;
    float dotRadius = DisplayUtils.dpToPx(3.0F);
    float dotSpacing = DisplayUtils.dpToPx(6.0F);
    int selectedColor = getResources().getColor(R.color.edittext_stroke_blue);
    int normalColor = -1;
    int currentIndex;


    public DotView(Context context) {
        super(context);
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Resets the highlight to the first dot. A count of zero or less gives onDraw nothing to draw.
     */
    public void setDotCount(int number) {
        dotCount = number;
        currentIndex = 0;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float w = getWidth();
        final float h = getHeight();

        float dotsTotalLen = dotRadius * 2 * dotCount + dotSpacing * (dotCount - 1);
        // Centres the row. With a radius of 6 px, spacing of 12 px, three dots and a width of 200,
        // the total is 60, so the centres fall at 76, 100 and 124.
        float startX = (w - dotsTotalLen) / 2 + dotRadius;
        float y = h / 2;
        float x = startX;

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        for (int i = 0; i < dotCount; i++) {
            if (currentIndex != i) {
                paint.setColor(normalColor);
            } else {
                paint.setColor(selectedColor);
            }
            canvas.drawCircle(x, y, dotRadius, paint);
            x += dotRadius * 2 + dotSpacing;
        }
    }

    /**
     * An index outside 0 to dotCount-1 highlights no dot.
     */
    public void setIndex(int index) {
        currentIndex = index;
        postInvalidate();
    }

    /**
     * Neither color setter invalidates, so a new color appears only at the next redraw.
     */
    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }
}
