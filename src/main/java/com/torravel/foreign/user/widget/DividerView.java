/*
 * Draws a single dashed line through the middle of the view, either horizontally or vertically.
 * Dash length, gap, stroke width, colour and orientation come from styled attributes, with fixed
 * defaults when they are absent.
 */
package com.torravel.foreign.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.enerplex.plus.R;

/**
 * 虚线View
 */
public class DividerView extends View {
    public static int HORIZONTAL = 0;
    public static int VERTICAL = 1;
    // 虚线画笔
    private Paint paint;
    // 默认是水平的
    private int orientation = 0;

    public DividerView(Context context) {
        this(context, null);
    }

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DividerView, 0, 0);
        // Defaults, in pixels, when an attribute is missing: 5 px dashes, 5 px gaps, a 3 px
        // stroke, in black. The attributes are read by indexes 0 to 4 of the styleable array, in
        // that same order.
        int ll = 5;
        int sl = 5;
        int ss = 3;
        int col = Color.BLACK;
        try {
            ll = a.getDimensionPixelSize(0, ll);
            sl = a.getDimensionPixelSize(1, sl);
            ss = a.getDimensionPixelSize(2, ss);
            col = a.getColor(3, col);
            orientation = a.getInt(4, HORIZONTAL);
        } finally {
            a.recycle();
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(col);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ss);
        // 边框上各个虚线的长度 绘制长度与间距  偏移量
        paint.setPathEffect(new DashPathEffect(new float[]{ll, sl}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any orientation value other than 0 draws vertically. Example: in a 100×10 view, the
        // horizontal line runs from (0,5) to (100,5).
        if (orientation == HORIZONTAL) {
            float y = 0.5f * getHeight();
            canvas.drawLine(0, y, getWidth(), y, paint);
        } else {
            float x = 0.5f * getWidth();
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
    }

    /**
     * Changes only the dash colour, not the view background, then redraws.
     */
    public void setBgColor(@ColorInt int color) {
        paint.setColor(color);
        invalidate();
    }
}
