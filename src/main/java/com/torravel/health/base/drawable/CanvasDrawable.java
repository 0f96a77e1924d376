/*
 * Lets a Kotlin function act as a Drawable. Each draw hands that function the one shared
 * anti-aliased paint, the canvas and the bounds' size. Alpha and colour filter are set on that
 * same paint, so they only take effect if the function draws with it.
 */
package com.torravel.health.base.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import functions.QuadFunction;
import kotlin.Unit;

/** A drawable whose drawing is the given function of (paint, canvas, width, height) of its bounds. */
public class CanvasDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final QuadFunction<Paint, Canvas, Integer, Integer, Unit> drawer;

    public CanvasDrawable(QuadFunction<Paint, Canvas, Integer, Integer, Unit> drawer) {
        this.drawer = drawer;
    }

    @Override
    public void draw(Canvas canvas) {
        // Only width and height are passed, not the bounds' left and top.
        drawer.invoke(paint, canvas, getBounds().width(), getBounds().height());
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
