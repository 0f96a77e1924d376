/*
 * Draws an image view with all four corners rounded. draw renders the view into an offscreen
 * bitmap of the view's size. Four corner paths, each enclosing the wedge between a corner and its
 * quarter arc, are then drawn with a DST_OUT paint that makes those wedges transparent. The result
 * is copied to the real canvas. The radii come from styled attributes or default to 15 dp.
 */
package com.torravel.foreign.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.enerplex.plus.R;

public class RoundAngleImageView extends AppCompatImageView {
    private Paint maskPaint;
    private Paint bitmapPaint;

    /**
     * These hold the corner radii in pixels once init has run, applied alike to all four corners.
     */
    private int radiusX = 15;
    private int radiusY = 15;

    public RoundAngleImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The path goes from (0, height - radiusY) down to the corner, right to (radiusX, height),
     * then a clockwise arc from the oval's bottom point (90°) to its left point (180°) closes the
     * wedge.
     */
    private void drawBottomLeft(Canvas canvas) {
        Path clipPath = new Path();
        clipPath.moveTo(0, getHeight() - radiusY);
        clipPath.lineTo(0, getHeight());
        clipPath.lineTo(radiusX, getHeight());
        clipPath.arcTo(new RectF(0, getHeight() - 2 * radiusY,
                2 * radiusX, getHeight()), 90, 90);
        clipPath.close();
        canvas.drawPath(clipPath, maskPaint);
    }

    /**
     * Same shape as the bottom-left wedge, taken at the top edge: the arc goes counterclockwise
     * from the top point (-90°) to the left point.
     */
    private void drawTopLeft(Canvas canvas) {
        Path clipPath = new Path();
        clipPath.moveTo(0, radiusY);
        clipPath.lineTo(0, 0);
        clipPath.lineTo(radiusX, 0);
        clipPath.arcTo(new RectF(0, 0,
                2 * radiusX, 2 * radiusY), -90, -90);
        clipPath.close();
        canvas.drawPath(clipPath, maskPaint);
    }

    /**
     * The path goes along the bottom edge to the corner and up to (width, height - radiusY), then
     * arcs clockwise from the oval's right point (0°) to its bottom point, back toward the start.
     */
    private void drawBottomRight(Canvas canvas) {
        Path clipPath = new Path();
        clipPath.moveTo(getWidth() - radiusX, getHeight());
        clipPath.lineTo(getWidth(), getHeight());
        clipPath.lineTo(getWidth(), getHeight() - radiusY);
        clipPath.arcTo(new RectF(getWidth() - 2 * radiusX, getHeight() - 2 * radiusY,
                getWidth(), getHeight()), 0, 90);
        clipPath.close();
        canvas.drawPath(clipPath, maskPaint);
    }

    private void drawTopRight(Canvas canvas) {
        Path clipPath = new Path();
        clipPath.moveTo(getWidth(), radiusY);
        clipPath.lineTo(getWidth(), 0);
        clipPath.lineTo(getWidth() - radiusX, 0);
        // The oval occupies the top-right 2·radiusX by 2·radiusY box, so the wedge ends exactly
        // where the arc meets both edges.
        clipPath.arcTo(new RectF(getWidth() - 2 * radiusX, 0,
                getWidth(), 2 * radiusY + 0), -90, 90);
        clipPath.close();
        canvas.drawPath(clipPath, maskPaint);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            // Index 1 sets radiusX and index 0 sets radiusY, as pixel sizes. When attributes exist
            // but lack a radius, the raw default of 15 px stays, with no density scaling.
            radiusX = a.getDimensionPixelSize(1, radiusX);
            radiusY = a.getDimensionPixelSize(0, radiusY);
            a.recycle();
        } else {
            // 如果没有属性，就使用默认的dp的圆角半角
            float density = context.getResources().getDisplayMetrics().density;
            // Example: at density 3.0, both radii become 45 px.
            radiusX = (int) (radiusX * density);
            radiusY = (int) (radiusY * density);
        }

        this.maskPaint = new Paint();
        this.maskPaint.setColor(Color.WHITE);
        this.maskPaint.setAntiAlias(true);
        // DST源图像不绘制
        this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        this.bitmapPaint = new Paint();
        // 不使用混合模式
        this.bitmapPaint.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        // A bitmap cannot be made with zero width or height, so such a view draws normally,
        // without rounding.
        if (getWidth() <= 0 || getHeight() <= 0) {
            super.draw(canvas);
            return;
        }
        // 新建一个和图片一样大小的空位图，然后放在画布上
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas can = new Canvas(bitmap);
        // ImageView画在这张图片上
        super.draw(can);
        // The masking has to run after super.draw, because it can only erase pixels that are
        // already in the bitmap.
        this.drawTopLeft(can);
        this.drawBottomLeft(can);
        this.drawTopRight(can);
        this.drawBottomRight(can);
        canvas.drawBitmap(bitmap, 0, 0, this.bitmapPaint);
        // A new full-size bitmap is made on every draw. At 4 bytes per pixel, a 500×400 view needs
        // 800,000 bytes each time, which are released here once the copy is done.
        bitmap.recycle(); // 释放内存
    }
}
