/*
 * The base animator's fraction becomes the start angle of a 90-degree arc. Each update invalidates
 * the view, so onDraw repaints the fixed grey ring and then the arc on top of it.
 */
package com.torravel.foreign.wifidevice.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/** A grey ring with a turning arc in the bar colour. */
public class LVCircularRing extends BaseLoadingView {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;

    public LVCircularRing(Context context) {
        this(context, null);
    }

    public LVCircularRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.parseColor("#E5E5E5"));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setColor(Color.GRAY);
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onAnimationUpdate(float fraction) {
        // For example, a fraction of 0.25 gives 90, so the arc spans 90 to 180 degrees, clockwise
        // from three o'clock.
        angle = 360 * fraction;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke scales with the width: 120 px gives 10. Below 24 px the width floors at 2.
        float stroke = Math.max(2f, getWidth() / 12f);
        ringPaint.setStrokeWidth(stroke);
        barPaint.setStrokeWidth(stroke);
        // The stroke is centred on the path, so insetting by a full stroke keeps it inside the
        // view. A view that is not square draws an ellipse.
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        canvas.drawArc(bounds, angle, 90, false, barPaint);
    }
}
