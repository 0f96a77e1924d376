/*
 * Draws a row of colored bars from a list of beans, each bar starting where the previous one ends,
 * and reports which bar was pressed. onDraw rebuilds barRects from the beans on every pass.
 * onTouchEvent hit-tests a press against those rects, recolors the beans and requests a redraw, so
 * a press only matches bars from the last drawn frame. The view also keeps its own max and
 * progress, checked by their setters, and saves them with the bar height and color in a Bundle.
 */
package com.torravel.foreign.wrist.widget.columnar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.enerplex.plus.R;
import com.torravel.foreign.wrist.widget.numprogress.OnProgressBarListener;

import java.util.ArrayList;

public class ColumnarChart extends View {

    public interface OnDrawOverListener {
        public void onDrawOver();
    }

    /**
     * 柱子被点击的监听函数
     */
    public interface OnRectFClickListener {
        /**
         * rectf is the pressed bar's rectangle as last drawn; clickItem is its index in both
         * barRects and the bean list.
         */
        public void onRectFClick(ColumnarChart view, RectF rectf, int clickItem);
    }

    public enum Visibility {
        Visible, Invisible
    }

    /**
     * Keys shared by onSaveInstanceState and onRestoreInstanceState; a key changed in one must
     * change in the other.
     */
    private final static String KEY_SAVED_INSTANCE = "saved_instance";
    private final static String KEY_REACHED_BAR_COLOR = "reached_bar_color";
    private final static String KEY_REACHED_BAR_HEIGHT = "reached_bar_height";
    private final static String KEY_MAX = "max";
    private final static String KEY_TEXT_VISIBILITY = "text_visibility";
    private final static String KEY_PROGRESS = "progress";

    private static final int DEFAULT_ZERO = 0;

    /**
     * 画笔,用于画柱子
     */
    private Paint paint;
    /**
     * 进度条最大值
     */
    private int max = 100;
    /**
     * 进度条当前值
     */
    private int progress = 0;
    /**
     * 进度偏移值，暂时没用到
     */
    private int progressOffset;

    /**
     * 进度改变时，给反馈
     */
    private OnProgressBarListener progressBarListener;

    private OnDrawOverListener drawOverListener;

    private OnRectFClickListener rectFClickListener;

    private final int DEFAULT_REACHED_BAR_COLOR = Color.rgb(0x42, 0x91, 0xF1);
    /**
     * 柱子已达到的颜色
     */
    private int reachedBarColor;

    /**
     * 进度条区域的控件矩形
     */
    private RectF bounds = new RectF(0, 0, 0, 0);

    /**
     * setList stores the caller's list itself, so the color changes made in onTouchEvent land in
     * the caller's bean objects.
     */
    private ArrayList<ColumnarBean> beans;

    private boolean barVisible = true;

    private boolean progressTextVisible = false;

    /**
     * Reset to the left padding before each drawing pass; onDraw then moves it to each bar's right
     * edge in turn.
     */
    private float barStartX = getPaddingLeft();

    //包含柱子的矩形集合
    private ArrayList<RectF> barRects = new ArrayList<>();
    //进度条实际显示的高度
    private float reachedBarHeight;
    /**
     * Instance fields initialize after the super constructor returns, so getResources already
     * works here; both values are pixels.
     */
    private final float DEFAULT_REACHED_BAR_HEIGHT = dp(1.5f);
    private final float DEFAULT_BAR_SPACING = dp(3);

    //实际bar的间距
    private float barSpacing;

    public ColumnarChart(Context context) {
        this(context, null);
    }


    /**
     * EXACTLY takes the given size. Otherwise the result is the suggested minimum plus padding.
     * Under AT_MOST, width then takes the larger of that and the given size, while height takes
     * the smaller. For example, AT_MOST height 300 with a bar height of 2 and 20 px padding gives
     * 22; UNSPECIFIED ignores the size and also gives 22.
     */
    private int measureDimension(int measureSpec, boolean isWidth) {
        int result = 0;

        int mode = MeasureSpec.getMode(measureSpec);//测量模式
        int size = MeasureSpec.getSize(measureSpec);
        int padding = isWidth ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();

        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = isWidth ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight();
            result += padding;

            if (mode == MeasureSpec.AT_MOST) {
                if (isWidth) {
                    result = Math.max(result, size);
                } else {
                    result = Math.min(result, size);
                }

            }

        }

        return result;

    }

    /**
     * onDraw and setReachedBarColor use paint with no null check, so this must run first; the
     * constructor calls it last, and restore calls it again after reading the saved color.
     */
    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(reachedBarColor);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        barStartX = getPaddingLeft();
        invalidate();
    }


    /**
     * Only a positive step changes progress, and setProgress drops a sum above max, but the
     * listener is called every time with the current values.
     */
    public void incrementProgress(int by) {
        if (by > 0) {
            setProgress(getProgress() + by);
        }

        OnProgressBarListener listener = this.progressBarListener;

        if (listener != null) {
            listener.onProgressChange(getProgress(), getMax());
        }
    }

    public void resetBarStartX() {
        barStartX = getPaddingLeft();
        invalidate();
    }

    /**
     * With no list set, nothing is drawn and barRects stays empty, so presses hit nothing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        barStartX = getPaddingLeft();
        barRects.clear();
        if (beans == null) return;
        int size = beans.size();
        for (int i = 0; i < size; i++) {
            ColumnarBean bean = beans.get(i);
            // The bean's color replaces whatever color the paint held, including one from
            // setReachedBarColor.
            paint.setColor(bean.getColor());
            RectF rectF = new RectF();
            rectF.left = barStartX;
            // Top is the vertical middle plus 80 px per type step: with height 200, type 0 starts
            // at 100, type 1 at 180 and type 2 at 260.
            rectF.top = getHeight() / 2.0f + bean.getType() * 20.0f * 4.0f;
            // Width per unit is the content width divided by max. For example, 300 px of content
            // with max 100 and progress 20 gives 60 px.
            rectF.right = barStartX + ((getWidth() - getPaddingLeft() - getPaddingRight()) / (getMax() * 1.0f)) * bean.getProgress();
            // Bottom lies half the bar height below the view's bottom edge, whatever the type.
            rectF.bottom = (getHeight() / 1.0f) + reachedBarHeight / 2;
            canvas.drawRect(rectF, paint);
            barRects.add(rectF);
            // The next bar starts at this one's right edge, so the bars touch end to end with no
            // gap.
            barStartX = rectF.right;
        }
    }


    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Color is read before initPaint so the new paint gets it; max is set before progress
            // so progress is checked against the restored max.
            reachedBarHeight = bundle.getFloat(KEY_REACHED_BAR_HEIGHT);
            reachedBarColor = bundle.getInt(KEY_REACHED_BAR_COLOR);
            initPaint();
            setMax(bundle.getInt(KEY_MAX));
            setProgress(bundle.getInt(KEY_PROGRESS));
            super.onRestoreInstanceState(bundle.getParcelable(KEY_SAVED_INSTANCE));
        } else {
            super.onRestoreInstanceState(state);
        }

    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SAVED_INSTANCE, super.onSaveInstanceState());
        bundle.putFloat(KEY_REACHED_BAR_HEIGHT, getReachedBarHeight());
        bundle.putInt(KEY_REACHED_BAR_COLOR, getReachedBarColor());
        bundle.putInt(KEY_MAX, getMax());
        bundle.putInt(KEY_PROGRESS, getProgress());
        bundle.putBoolean(KEY_TEXT_VISIBILITY, getProgressTextVisibility());
        return bundle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press starts a hit test; other actions go straight to the superclass.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float eventX = event.getX();
            float eventY = event.getY();
            for (int i = 0; i < barRects.size(); i++) {
                RectF rect = barRects.get(i);
                // Region works in ints, so the edges and the touch point are truncated: a bar from
                // 10.7 to 40.3 tests as 10 to 40.
                Region r = new Region();
                r.set((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
                boolean contains = r.contains((int) eventX, (int) eventY);
                if (contains) {
                    //所有的柱子恢复各自类型的颜色
                    int size = beans.size();
                    for (int j = 0; j < size; j++) {
                        ColumnarBean bean = beans.get(j);
                        int type = bean.getType();
                        // Types 0, 1 and 2 each get a resource color; any other type keeps its
                        // current color.
                        if (type == 0) {
                            bean.setColor(getContext().getResources().getColor(R.color.color_2049f3));
                        }
                        if (type == 1) {
                            bean.setColor(getContext().getResources().getColor(R.color.color_5697f7));
                        }
                        if (type == 2) {
                            bean.setColor(getContext().getResources().getColor(R.color.color_c04299));
                        }
                    }
                    // Every bar is reset first, so after a press at most one bar is white.
                    beans.get(i).setColor(Color.WHITE);
                    barStartX = getPaddingLeft();
                    OnRectFClickListener listener = this.rectFClickListener;
                    if (listener != null) {
                        listener.onRectFClick(this, rect, i);
                    }
                    invalidate();
                    break;
                }
            }
        }
        // View's result is returned whether or not a bar was hit.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        barStartX = getPaddingLeft();
        invalidate();
    }

    /**
     * A null list clears the chart on the next draw.
     */
    public void setList(ArrayList<ColumnarBean> beans) {
        this.beans = beans;
        invalidate();
    }

    /**
     * Zero or negative values are ignored, which keeps max, the divisor for width per unit in
     * onDraw, above zero.
     */
    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    /**
     * Values outside 0 to max are dropped with no listener call.
     */
    public void setProgress(int progress) {
        if (progress <= getMax() && progress >= DEFAULT_ZERO) {
            this.progress = progress;
            invalidate();
        }
    }


    public void setReachedBarColor(int reachedBarColor) {
        this.reachedBarColor = reachedBarColor;
        paint.setColor(this.reachedBarColor);
        invalidate();
    }

    public ColumnarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnarChart(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        //获取进度条的样式
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ColumnarChart, defStyle, 0);
        // Attributes are read by index into R.styleable.ColumnarChart, so indices 0 to 3, 5 and 7
        // must match that array's order.
        reachedBarColor = attributes.getColor(3, DEFAULT_REACHED_BAR_COLOR);
        reachedBarHeight = attributes.getDimension(2, DEFAULT_REACHED_BAR_HEIGHT);
        barSpacing = attributes.getDimension(5, DEFAULT_BAR_SPACING);
        int textVisibility = attributes.getInt(7, DEFAULT_ZERO);
        if (textVisibility != 0) {
            progressTextVisible = false;
        }
        // Max is applied before progress, so progress is checked against the styled max.
        setMax(attributes.getInt(1, 100));
        setProgress(attributes.getInt(0, DEFAULT_ZERO));
        attributes.recycle();

        initPaint();
    }

    /**
     * dp转成 px
     */
    public float dp(float dp) {
        // Adds 0.5 without truncating: at density 2, dp(3) gives 6.5 px.
        final float scale = getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;

    }

    /**
     * sp转成 px
     */
    public float sp(float sp) {
        // Scaled density follows the user's font size setting; no rounding offset is added here.
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return sp * scale;

    }


    /**
     * 得到最大值
     */
    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public int getProgressOffset() {
        return progressOffset;
    }


    public boolean getProgressTextVisibility() {
        return progressTextVisible;
    }

    public int getReachedBarColor() {
        return reachedBarColor;
    }

    public float getReachedBarHeight() {
        return reachedBarHeight;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        // Truncates the bar height toward zero and never returns below zero; a height of 1.5 gives
        // 1.
        return Math.max(0, Math.max((int) reachedBarHeight, 0));
    }


    @Override
    protected int getSuggestedMinimumWidth() {
        return DEFAULT_ZERO;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureDimension(widthMeasureSpec, true);
        int height = measureDimension(heightMeasureSpec, false);
        setMeasuredDimension(width, height);
    }

    public void setOnDrawOverListener(OnDrawOverListener listener) {
        this.drawOverListener = listener;
    }

    public void setOnProgressBarListener(
            OnProgressBarListener listener) {
        progressBarListener = listener;
    }

    public void setOnRectFClickListener(OnRectFClickListener rectFClickListener) {
        this.rectFClickListener = rectFClickListener;
    }


    public void setProgressOffset(int progressOffset) {
        this.progressOffset = progressOffset;
    }

    /**
     * Stores the height without invalidating; onDraw reads it for the bar bottoms on the next
     * draw.
     */
    public void setReachedBarHeight(float barHeight) {
        this.reachedBarHeight = barHeight;
    }


}
