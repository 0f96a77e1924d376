/*
 * Draws an image view with its two top corners rounded and its bottom corners square. draw renders
 * the view into an offscreen bitmap, then erases each corner wedge with a DST_OUT paint, then
 * copies the bitmap to the real canvas. The two bottom-corner paths enclose no area, so erasing
 * them leaves those corners unchanged. The radii come from styled attributes or default to 20 dp.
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

public class OtherRoundAngleImageView extends AppCompatImageView {
    private Paint maskPaint;
    private Paint bitmapPaint;

    /**
     * These hold the corner radii in pixels once init has run. X is a corner's horizontal extent
     * and Y its vertical extent.
     */
    private int radiusX = 20;
    private int radiusY = 20;

    public OtherRoundAngleImageView(Context context) {
        super(context);
        init(context, null);
    }

    public OtherRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OtherRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    // 左下角的路径面积为零，保持直角
    private void drawBottomLeft(Canvas canvas) {
        Path clipPath = new Path();
        clipPath.moveTo(0, getHeight());
        clipPath.lineTo(0, getHeight());
        clipPath.lineTo(0, getHeight());
        clipPath.arcTo(new RectF(0, getHeight(),
                0, getHeight()), 90, 90);
        clipPath.close();
        canvas.drawPath(clipPath, maskPaint);
    }

    /**
     * The path runs up the left edge from (0, radiusY) to the corner, along the top edge to
     * (radiusX, 0), then arcs counterclockwise back to the start. It encloses only the wedge
     * outside the rounded corner. With 40 px radii, that wedge lies inside the 40×40 top-left
     * square.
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

    // 右下角的路径面积为零，保持直角
    private void drawBottomRight(Canvas canvas) {
        Path clipPath = new Path();
        clipPath.moveTo(getWidth(), getHeight());
        clipPath.lineTo(getWidth(), getHeight());
        clipPath.lineTo(getWidth(), getHeight());
        clipPath.arcTo(new RectF(getWidth(), getHeight(),
                getWidth(), getHeight()), 0, 90);
        clipPath.close();
        canvas.drawPath(clipPath, maskPaint);
    }

    /**
     * Mirror of the top-left wedge: from radiusY down the right edge, up to the corner, left by
     * radiusX, then a clockwise quarter arc back to the start.
     */
    private void drawTopRight(Canvas canvas) {
        Path clipPath = new Path();
        clipPath.moveTo(getWidth(), radiusY);
        clipPath.lineTo(getWidth(), 0);
        clipPath.lineTo(getWidth() - radiusX, 0);
        clipPath.arcTo(new RectF(getWidth() - 2 * radiusX, 0,
                getWidth(), 2 * radiusY + 0), -90, 90);
        clipPath.close();
        canvas.drawPath(clipPath, maskPaint);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            // When attributes exist, index 1 sets radiusX and index 0 sets radiusY, both as pixel
            // sizes. A missing attribute keeps the raw default of 20 px, which does not get the
            // density scaling below.
            radiusX = a.getDimensionPixelSize(1, radiusX);
            radiusY = a.getDimensionPixelSize(0, radiusY);
            a.recycle();
        } else {
            // 如果没有属性，就使用默认的dp的圆角半角
            float density = context.getResources().getDisplayMetrics().density;
            // Example: at density 2.0, both radii become 40 px.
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
        // A view with zero width or height cannot back a bitmap, so it draws normally, without
        // rounding.
        if (getWidth() <= 0 || getHeight() <= 0) {
            super.draw(canvas);
            return;
        }
        // 新建一个和图片一样大小的空位图，然后放在画布上
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas can = new Canvas(bitmap);
        // ImageView画在这张图片上
        super.draw(can);
        // The masks must come after super.draw, since they only erase pixels that are already
        // there.
        this.drawTopLeft(can);
        this.drawBottomLeft(can);
        this.drawTopRight(can);
        this.drawBottomRight(can);
        canvas.drawBitmap(bitmap, 0, 0, this.bitmapPaint);
        bitmap.recycle(); // 释放内存
    }
}
