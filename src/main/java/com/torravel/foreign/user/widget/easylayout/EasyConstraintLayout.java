/*
 * Draws each child with optional rounded corners and a drop shadow, set by XML attributes on that
 * child. generateLayoutParams parses those attributes into an EasyLayoutData held by
 * EasyLayoutParamsImpl. onLayout rebuilds that data's paths from each child's final bounds, and
 * drawChild uses those paths on every draw, so a layout pass must run before drawing.
 */
package com.torravel.foreign.user.widget.easylayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public class EasyConstraintLayout extends ConstraintLayout {
    private Paint shadowPaint = new Paint();
    private Paint clearPaint;

    public EasyConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setDither(true);
        shadowPaint.setFilterBitmap(true);
        shadowPaint.setStyle(Paint.Style.FILL);

        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setDither(true);
        clearPaint.setFilterBitmap(true);
        clearPaint.setStyle(Paint.Style.FILL);

        // Uses a software layer because hardware acceleration draws setShadowLayer only for text
        // on older API levels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        if (layoutParams instanceof EasyLayoutParams) {
            EasyLayoutData data = ((EasyLayoutParams) layoutParams).getData();
            // Layout preview only clips the child to the rounded shape, skipping the shadow and
            // the layers.
            if (isInEditMode()) {
                canvas.save();
                canvas.clipPath(data.clipPath);
                boolean sc = super.drawChild(canvas, child, drawingTime);
                canvas.restore();
                return sc;
            } else if (data.hasShadow || data.hasRadius) {
                if (data.hasShadow) {
                    // A full-canvas layer keeps the erase below to this shadow and leaves earlier
                    // drawing intact.
                    int saveCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
                    shadowPaint.setShadowLayer(data.shadowRadius, data.shadowDx, data.shadowDy, data.shadowColor);
                    // 只绘制阴影
                    shadowPaint.setColor(data.shadowColor);
                    canvas.drawPath(data.clipPath, shadowPaint);
                    // 擦掉内部
                    shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    shadowPaint.setColor(0xffffffff);
                    canvas.drawPath(data.clipPath, shadowPaint);
                    shadowPaint.setXfermode(null);
                    canvas.restoreToCount(saveCount);
                }

                if (data.hasRadius) {
                    // This layer is bounded to the child and holds only the child, so clearing the
                    // corners cannot touch siblings or the shadow.
                    int offset = canvas.saveLayer(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), null, Canvas.ALL_SAVE_FLAG);
                    boolean sc = super.drawChild(canvas, child, drawingTime);
                    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    clearPaint.setColor(0xffffffff);
                    // maskPath covers just the four corner pieces outside the rounded rect, and
                    // CLEAR makes them transparent.
                    canvas.drawPath(data.maskPath, clearPaint);
                    clearPaint.setXfermode(null);
                    canvas.restoreToCount(offset);

                    return sc;
                }
            }
        }

        // Reached for other params types, for children with neither effect, and after a shadow
        // that has no radius.
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs first so that child bounds are final before the paths are rebuilt from them.
        super.onLayout(changed, l, t, r, b);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            if (layoutParams instanceof EasyLayoutParams) {
                EasyLayoutData data = ((EasyLayoutParams) layoutParams).getData();
                data.updatePaths(child);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // drawChild and onLayout apply the effects only to children whose params are
        // EasyLayoutParams.
        return p instanceof EasyLayoutParamsImpl;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new EasyLayoutParamsImpl(getContext(), attrs);
    }

    static class EasyLayoutParamsImpl extends LayoutParams implements EasyLayoutParams {
        private EasyLayoutData data;

        public EasyLayoutParamsImpl(Context c, AttributeSet attrs) {
            super(c, attrs);
            data = new EasyLayoutData(c, attrs);
        }

        @Override
        public EasyLayoutData getData() {
            return data;
        }
    }
}
