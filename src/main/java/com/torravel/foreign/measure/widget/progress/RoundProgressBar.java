/*
 * On each draw, one shared paint first draws the full ring in the track colour. It then draws the
 * progress arc from the top, sweeping `360 * progress / max` degrees. `setMax` keeps `max` at 0 or
 * more and pulls `progress` down to fit. `setProgress` clamps its value into `0..max`. When `max`
 * is 0, only the track is drawn.
 */
package com.torravel.foreign.measure.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress nears max. Progress is held within
 * 0..max, as a ProgressBar holds it.
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Default track colour is translucent black; progress is opaque black.
     */
    private int cricleColor = 0x33000000;
    private int cricleProgressColor = 0xFF000000;
    private float roundWidth;
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 10 dp ring width.
        roundWidth = 10 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setCricleColor(int color) {
        cricleColor = color;
        invalidate();
    }

    public void setCricleProgressColor(int color) {
        cricleProgressColor = color;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = Math.max(max, 0);
        // Lowering `max` also lowers `progress`. Example: with progress 80, `setMax(50)` leaves
        // progress at 50.
        progress = Math.min(progress, this.max);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Example with `max` 100: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = roundWidth / 2;
        // The oval is inset by half the stroke width, so the ring stays inside the view.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(cricleColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        if (max > 0) {
            paint.setColor(cricleProgressColor);
            // The arc starts at -90 degrees, the top. Example: progress 25 of 100 sweeps 90
            // degrees, a quarter of the ring.
            canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        }
    }
}
