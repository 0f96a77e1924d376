// Stand-in for the IntensifyImage library (not served here): an image view showing a local file fitted to the view, with single-tap and clip edges.
package me.kareluo.intensify.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows the image at a file path (fit-center). A single tap reports whether it fell outside the
 * drawn image. clipLeft/Top/Right/Bottom (pixels, animatable) trim the drawn image's edges.
 */
public class IntensifyImageView extends ImageView {
    private OnSingleTap listener;
    private float clipLeft, clipTop, clipRight, clipBottom;
    private final GestureDetector detector;

    public IntensifyImageView(Context context) {
        this(context, null);
    }

    public IntensifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) listener.tap(!drawnRect().contains((int) e.getX(), (int) e.getY()));
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
    }

    private interface OnSingleTap {
        void tap(boolean outside);
    }

    /** Decodes and shows the image file at path. */
    public void setImage(String path) {
        setImageBitmap(BitmapFactory.decodeFile(path));
    }

    public void setOnSingleTapListener(IntensifyImage.OnSingleTapListener l) {
        listener = l == null ? null : l::onSingleTap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** Where the image is drawn inside this view. */
    public Rect drawnRect() {
        if (getDrawable() == null) return new Rect();
        float[] m = new float[9];
        getImageMatrix().getValues(m);
        int w = Math.round(getDrawable().getIntrinsicWidth() * m[0]);
        int h = Math.round(getDrawable().getIntrinsicHeight() * m[4]);
        int left = Math.round(m[2]) + getPaddingLeft();
        int top = Math.round(m[5]) + getPaddingTop();
        return new Rect(left, top, left + w, top + h);
    }

    private void applyClip() {
        Rect r = drawnRect();
        setClipBounds(new Rect(r.left + (int) clipLeft, r.top + (int) clipTop, r.right - (int) clipRight, r.bottom - (int) clipBottom));
    }

    public void setClipLeft(float v) { clipLeft = v; applyClip(); }

    public void setClipTop(float v) { clipTop = v; applyClip(); }

    public void setClipRight(float v) { clipRight = v; applyClip(); }

    public void setClipBottom(float v) { clipBottom = v; applyClip(); }

    public float getClipLeft() { return clipLeft; }

    public float getClipTop() { return clipTop; }

    public float getClipRight() { return clipRight; }

    public float getClipBottom() { return clipBottom; }
}
