/*
 * Builds backgrounds and icons in code instead of XML. Most methods return a GradientDrawable
 * whose fill, stroke and corner radius are set straight from the arguments. Radii and stroke
 * widths are in pixels. The tinting methods recolour a bitmap through a PorterDuff filter and give
 * back a new bitmap or a drawable wrapping it. Each call returns a new object, so the callers
 * share no state.
 */
package drawables;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Factory for programmatic shape drawables.
 */
public class ShapeDrawables {

    /**
     * Fill is always white; only the stroke and the radius vary.
     */
    public static GradientDrawable createRoundRect(float cornerRadius, int strokeColor, int strokeWidth) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.WHITE);
        d.setStroke(strokeWidth, strokeColor);
        d.setCornerRadius(cornerRadius);
        return d;
    }

    public static GradientDrawable createFilledRoundRect(int fillColor, int strokeColor, float cornerRadius, int strokeWidth) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(fillColor);
        d.setStroke(strokeWidth, strokeColor);
        d.setCornerRadius(cornerRadius);
        return d;
    }

    /**
     * A radius of 80 px fully rounds the ends of any shape up to 160 px tall, giving a pill.
     */
    public static GradientDrawable createPillStroke(int strokeColor) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.WHITE);
        d.setStroke(1, strokeColor);
        d.setCornerRadius(80f);
        return d;
    }

    /**
     * setAlpha (0 to 255) fades the whole drawable, fill and stroke alike, since both use the same
     * color.
     */
    public static GradientDrawable createPillWithAlpha(int color, int strokeWidth, int alpha) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setAlpha(alpha);
        d.setStroke(strokeWidth, color);
        d.setCornerRadius(80f);
        return d;
    }

    public static GradientDrawable createPillStrokeWidth(int strokeColor, int strokeWidth) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.WHITE);
        d.setStroke(strokeWidth, strokeColor);
        d.setCornerRadius(80f);
        return d;
    }

    /**
     * Decodes the resource and wraps a tinted copy of it; if resId cannot be decoded,
     * decodeResource returns null and tintBitmap then throws NullPointerException.
     */
    public static Drawable createTintedBitmapDrawable(Context ctx, int color, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), resId);
        Bitmap bitmapMask = tintBitmap(bitmap, color);
        return new BitmapDrawable(bitmapMask);
    }

    public static GradientDrawable createFilledOutlinedRoundRect(int color, float cornerRadius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setStroke(1, color);
        d.setCornerRadius(cornerRadius);
        return d;
    }

    /**
     * Load a drawable by resource ID and set its bounds based on minimum dimensions.
     */
    public static Drawable loadDrawableWithBounds(Context ctx, int resId) {
        Drawable d = ctx.getResources().getDrawable(resId);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        return d;
    }

    /**
     * No fill color is set, so only the outline is drawn.
     */
    public static GradientDrawable createOutlineRoundRect(float cornerRadius, int strokeColor, int strokeWidth) {
        GradientDrawable d = new GradientDrawable();
        d.setStroke(strokeWidth, strokeColor);
        d.setCornerRadius(cornerRadius);
        return d;
    }

    public static GradientDrawable createGreyStrokeRoundRect(int fillColor, float cornerRadius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(fillColor);
        d.setStroke(1, Color.parseColor("#4d4d4d"));
        d.setCornerRadius(cornerRadius);
        return d;
    }

    public static GradientDrawable createPillFilled(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setStroke(1, color);
        d.setCornerRadius(80f);
        return d;
    }

    /**
     * The fill is fixed to opaque red; only the stroke and the radius come from the arguments.
     */
    public static GradientDrawable createRedRoundRect(int strokeColor, float oprate, float cornerRadius, int strokeWidth) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(0xffff0000);
        d.setStroke(strokeWidth, strokeColor);
        d.setCornerRadius(cornerRadius);
        return d;
    }

    public static GradientDrawable createPillFilledWithAlpha(int color, int alpha) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setStroke(1, color);
        d.setAlpha(alpha);
        d.setCornerRadius(80f);
        return d;
    }

    /**
     * setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right, bottom-left;
     * equal pairs give circular corners, so (10, 10, 0, 0) rounds only the top.
     */
    public static GradientDrawable createCornerRadiiRect(int color, float tlr, float trr, float brr, float blr) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadii(new float[]{tlr, tlr, trr, trr, brr, brr, blr, blr});
        return d;
    }

    public static GradientDrawable createCornerRadiiRectAlpha(int color, float tlr, float trr, float brr, float blr,
                                                              int alpha) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadii(new float[]{tlr, tlr, trr, trr, brr, brr, blr, blr});
        d.setAlpha(alpha);
        return d;
    }

    /**
     * SRC_IN keeps each source pixel's alpha but replaces its color, so an opaque black icon on a
     * transparent background becomes an icon in the given color with the background still
     * transparent; the output matches the input's size and config.
     */
    public static Bitmap tintBitmap(Bitmap inBitmap, int color) {
        Bitmap outBitmap = Bitmap.createBitmap(inBitmap.getWidth(), inBitmap.getHeight(), inBitmap.getConfig());
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(inBitmap, 0f, 0f, paint);
        return outBitmap;
    }
}
