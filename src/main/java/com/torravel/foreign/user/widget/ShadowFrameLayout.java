/*
 * Draws a filled rounded rectangle with a blurred drop shadow behind its children, inset from each
 * edge so the shadow has room to show. Attributes read once in init set the colors, insets, corner
 * radius, shadow offset and blur, with defaults for any left unset. The same insets are applied as
 * real padding so children sit inside the rectangle. dispatchDraw paints the shape on each pass,
 * then lets FrameLayout draw the children on top.
 */
package com.torravel.foreign.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.enerplex.plus.R;


/**
 * 封装圆角背景容器
 */

public class ShadowFrameLayout extends FrameLayout {
    //边框填充颜色
    private static final int DEFAULT_FILL_COLOR = R.color.white;
    //影子颜色
    private static final int DEFAULT_SHADOW_COLOR = R.color.black;
    //左padding
    private static final int DEFAULT_PADDING_LEFT = 5;
    //上padding
    private static final int DEFAULT_PADDING_TOP = 5;
    //右padding
    private static final int DEFAULT_PADDING_RIGHT = 5;
    //下padding
    private static final int DEFAULT_PADDING_BOTTOM = 5;
    //圆角
    private static final int DEFAULT_CORNER_RADIUS = 0;
    //阴影x轴偏移
    private static final int DEFAULT_SHADOW_DX = 1;
    //阴影y轴偏移
    private static final int DEFAULT_SHADOW_DY = 0;
    //阴影模糊半径
    private static final int DEFAULT_SHADOW_RADIUS = 10;

    /**
     * 填充(前景)颜色
     */
    private int fillColor;
    /**
     * 阴影颜色(影子)
     */
    private int shadowColor;
    /**
     * 内边距left
     */
    private int paddingLeft;
    /**
     * 内边距top
     */
    private int paddingTop;
    /**
     * 内边距right
     */
    private int paddingRight;
    /**
     * 内边距bottom
     */
    private int paddingBottom;
    /**
     * 圆角半径
     */
    private int cornerRadius;
    /**
     * 阴影x偏移,负值向背景左侧偏移,正值向背景右侧偏移
     */
    private int shadowDx;
    /**
     * 阴影y轴偏移,负值向背景上侧偏移,正值向背景下侧偏移
     */
    private int shadowDy;
    /**
     * 阴影模糊层级半径
     */
    private int shadowRadius;

    public ShadowFrameLayout(Context context) {
        this(context, null);
    }

    public ShadowFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The numeric indices address entries of the ShadowFrameLayout styleable array, so they
        // must follow the order of the attributes it declares; the padding and offset defaults are
        // in dp and are converted to px.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowFrameLayout);
        cornerRadius = typedArray.getDimensionPixelSize(1, DEFAULT_CORNER_RADIUS);
        shadowColor = typedArray.getColor(3, getResources().getColor(DEFAULT_SHADOW_COLOR));
        fillColor = typedArray.getColor(0, getResources().getColor(DEFAULT_FILL_COLOR));
        paddingTop = typedArray.getDimensionPixelSize(9, dpToPx(context, DEFAULT_PADDING_TOP));
        paddingLeft = typedArray.getDimensionPixelSize(4, dpToPx(context, DEFAULT_PADDING_LEFT));
        paddingRight = typedArray.getDimensionPixelSize(8, dpToPx(context, DEFAULT_PADDING_RIGHT));
        paddingBottom = typedArray.getDimensionPixelSize(2, dpToPx(context, DEFAULT_PADDING_BOTTOM));
        shadowDx = typedArray.getDimensionPixelSize(5, dpToPx(context, DEFAULT_SHADOW_DX));
        shadowDy = typedArray.getDimensionPixelSize(6, dpToPx(context, DEFAULT_SHADOW_DY));
        // The blur radius is read as a plain integer, not a dimension, so it is used in pixels
        // with no density scaling.
        shadowRadius = typedArray.getInteger(7, DEFAULT_SHADOW_RADIUS);

        typedArray.recycle();
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // Software rendering is used because Paint.setShadowLayer on shapes other than text is
        // drawn only without hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Rounds to the nearest pixel: at density 2.0, 5 dp gives 5 * 2 + 0.5 = 10.5, truncated to 10;
     * at density 1.5 it gives 8.0, so 8.
     */
    public static int dpToPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * These setters only change the fields read by dispatchDraw and do not call setPadding or
     * invalidate. New values show on the next draw, and padding changes move the rectangle but not
     * the children.
     */
    public ShadowFrameLayout setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public ShadowFrameLayout setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public ShadowFrameLayout setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public ShadowFrameLayout setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
        return this;
    }

    public ShadowFrameLayout setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }

    public ShadowFrameLayout setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
        return this;
    }

    public ShadowFrameLayout setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
        return this;
    }

    public ShadowFrameLayout setShadowDx(int shadowDx) {
        this.shadowDx = shadowDx;
        return this;
    }

    public ShadowFrameLayout setShadowDy(int shadowDy) {
        this.shadowDy = shadowDy;
        return this;
    }

    public ShadowFrameLayout setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The shape spans the padded area: a 200 by 100 px view with 10 px insets yields a
        // rectangle from (10,10) to (190,90), and the shadow spreads into the margin.
        Paint paint = new Paint();
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        float left = paddingLeft;
        float top = paddingTop;
        float right = getWidth() - paddingRight;
        float bottom = getHeight() - paddingBottom;

        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        RectF rectF = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        canvas.save();

        // Children are drawn after the shape, so they paint over it.
        super.dispatchDraw(canvas);
    }
}
