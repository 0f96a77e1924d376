/*
 * Progress is kept in degrees, and setting it redraws the view. onDraw paints the grey rim first
 * and then the bar from twelve o'clock.
 */
package com.torravel.foreign.wifidevice.wifiview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring filled clockwise by the progress, 0 to 360 (a full turn). */
public class ProgressWheel extends View {

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Degrees, not percent: 50% must be passed as 180. getProgress returns the value as set, even
     * when it is over 360.
     */
    private int progress;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setColor(Color.parseColor("#E5E5E5"));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setColor(Color.GRAY);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a 160 px width gives a 10 px stroke, with a floor of 2.
        float stroke = Math.max(2f, getWidth() / 16f);
        rimPaint.setStrokeWidth(stroke);
        barPaint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // A start of -90 is twelve o'clock. The cap at 360 means a progress of 400 draws just a
        // full ring.
        canvas.drawArc(bounds, -90, Math.min(progress, 360), false, barPaint);
    }
}
