/*
 * Draws a horizontal ruler whose ticks slide under a fixed centre line and reports the value under
 * that line. A single pixel offset, moveOffset, carries the position: setValue or setDefaultValue
 * stores the start value, recalculateOffsets turns it into the starting offset and its two limits,
 * and drawScale turns the offset back into tick positions and a value on every frame. Dragging
 * adds finger movement to the offset when sliding is enabled; on release a fling runs through the
 * Scroller in computeScroll, and snapToPartition then animates the offset onto the nearest minor
 * tick. Dimensions and colours come from styled attributes, and the value range is set to 0 to 240
 * in code.
 */
package com.torravel.foreign.measure.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.torravel.foreign.base.BaseApplication;

import java.math.BigDecimal;

import logging.LogUtils;
import display.DisplayUtils;
import convert.UnitUtils;
import com.enerplex.plus.R;

/**
 * 水平尺子View，数值可以滑动
 */
public class GirthValueRulerView extends SurfaceView {
    private float bigLineWidth;
    private float smallLineWidth;
    private float rulerTop;
    private float labelGap;

    /**
     * 起始值
     */
    private int startValue;
    /**
     * 结尾值
     */
    private int endValue;
    /**
     * 默认值
     */
    private int originValue;

    /**
     * Tenths of the start value, from setDefaultValue; recalculateOffsets shifts the ruler by this
     * many minor ticks, which are tenths only when there are 10 minor ticks per major step of 1.
     */
    private int originValueSmall;

    /**
     * 大线之间的小线个数
     */
    private int smallPartitionCount;

    /**
     * 每个大线的值
     */
    private int partitionValue;

    /**
     * 每个大线之间的宽度
     */
    private float partitionWidth;

    private int smallTextSize;
    private int valueTextSize;
    private float tickHeight;

    /**
     * 宽度
     */
    private float viewWidth;
    /**
     * 高度
     */
    private float viewHeight;

    /**
     * 以中心位置为中心，每个大线离中心的偏移
     */
    private float partitionRemainder = 0;
    /**
     * 是否移动,默认为false
     */
    private boolean canSlide = false;//是否可以滑动，默认不可以
    //当前需要 滑动
    private float moveOffset = 0;
    //最小偏移(正)
    private float leftOffset;
    //最小偏移（负）
    private float rightOffset;
    /**
     * 上内边距
     */
    private final int topPaddingInit=DisplayUtils.dpToPx(3);
    protected int minFlingVelocity;
    protected VelocityTracker velocityTracker;
    private ValueAnimator snapAnimator;
    private boolean animationCancelled = false;
    private Paint indicatorPaint;
    private Paint minorTickPaint;
    private Paint labelPaint;
    private Paint valuePaint;
    /**
     * Set when a finger lifts and cleared on touch down or move; with scrollPending it lets
     * computeScroll snap once when no fling is running.
     */
    private boolean flingPending = false;
    private boolean scrollPending=true;

    /**
     * 物体当前值
     */
    private float currentValue;


    /**
     * 手指抬起后根据速度开始惯性滑动
     *
     * @param event
     */
    private void startFling(MotionEvent event) {
        // Velocity in pixels per second, capped at 3000 in either direction.
        velocityTracker.computeCurrentVelocity(1000, 3000);
        float velocityX = velocityTracker.getXVelocity();
        // Slow releases start no fling; computeScroll then snaps directly because flingPending is
        // set.
        if (Math.abs(velocityX) > minFlingVelocity) {
            // The fling starts at 0 with an unbounded X range, so only the distance between its
            // final and current X matters to computeScroll.
            scroller.fling(0, 0, (int) velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
    }

    /**
     * 至onDraw调用
     *
     * @param canvas
     */
    private void drawIndicator(Canvas canvas) {
        indicatorPaint.setColor(themeColor);
        Path triangle = new Path();
        // An upward-pointing triangle centred horizontally, spanning 4dp to 11dp from the top.
        triangle.moveTo(viewWidth / 2 - DisplayUtils.dpToPx(5), DisplayUtils.dpToPx((float) 11));
        triangle.lineTo(viewWidth / 2, DisplayUtils.dpToPx(4));
        triangle.lineTo(viewWidth / 2 + DisplayUtils.dpToPx(5), DisplayUtils.dpToPx(11));
        triangle.close();
        canvas.drawPath(triangle, indicatorPaint);
    }

    //中心线
    private Paint centerLinePaint;

    /**
     * 至onDraw调用
     *
     * @param canvas
     */
    private void drawCenterLine(Canvas canvas) {
        centerLinePaint.setColor(themeColor);
        centerLinePaint.setStrokeWidth(bigLineWidth);
        // Drawn after drawScale so it stays on top of the ticks beneath the centre.
        canvas.drawLine(viewWidth / 2, rulerTop + topPaddingInit, viewWidth / 2, rulerTop + tickHeight + topPaddingInit, centerLinePaint);
    }

    /**
     * 滑动比例
     *
     * @return
     */
    private float getScrollScale() {
        // Fraction of the fling's remaining distance added to the offset on each computeScroll
        // pass.
        return (float) 0.2;
    }

    int unitColor;
    int valueColor;

    private Paint backgroundPaint;
    private Paint majorTickPaint;
    private Paint unitPaint;


    /**
     * Value of the major tick nearest the centre, found by truncating the offset toward zero in
     * whole partitions.
     */
    private int tickOffset;

    /**
     * Value under the centre line on the last frame, passed to the listener.
     */
    private double lastValue;

    private float rightEdgeOffset;

    /**
     * drawScale, 画水平的小线&大线,支持滑动，和数值的改变
     *
     * @param canvas
     */
    private void drawScale(Canvas canvas) {
        // Number of whole partitions in half the view; the loop below adds one on each side so
        // partly visible ticks at the edges are drawn.
        int numParts = (int) (viewWidth / 2 / partitionWidth);
        // Moving the ruler by one partition width changes the centre tick by one partitionValue,
        // opposite in sign to the offset.
        tickOffset = originValue - (int) (moveOffset / partitionWidth) * partitionValue;
        rightEdgeOffset=currentValue-(int) (moveOffset / partitionWidth)*partitionValue;

        // Remainder of the offset after whole partitions, keeping the sign of moveOffset; major
        // ticks are drawn shifted by it from the centre.
        partitionRemainder = moveOffset - (int) (moveOffset / partitionWidth) * partitionWidth;

        if (valueChangeListener != null) {

            // The number of minor steps between the centre tick and the centre line. Example:
            // width 100px, 10 minor ticks, step 1, origin 50, offset -250 gives tickOffset 52,
            // remainder -50, and 5 steps, so the value is 52.5.
            double smallvalue = -(double) (partitionRemainder / (partitionWidth / smallPartitionCount));
            //除不尽的数四舍五入，例如，0.9999999999999999
            int result = new BigDecimal(smallvalue).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            lastValue = tickOffset + (partitionValue * (float) result) / this.smallPartitionCount;

            // Called on every draw, including frames where the value did not change.
            valueChangeListener.onValueChanged(lastValue);
        }

        for (int i = -numParts - 1; i <= numParts + 1; i++) {
            int tickValue = tickOffset + i * partitionValue;

            // Ticks outside startValue..endValue, with their minor ticks, are skipped, so the
            // ruler stops at both ends.
            if (tickValue < startValue || tickValue > endValue) {
                continue;
            }

            // Major ticks are twice the height of plain minor ticks and drawn only when strictly
            // inside the view width.
            if (viewWidth / 2 + partitionRemainder + i * partitionWidth > 0 && viewWidth / 2 + partitionRemainder + i * partitionWidth < viewWidth) {
                canvas.drawLine(
                        viewWidth / 2 + partitionRemainder + i * partitionWidth,
                        rulerTop + 0 + topPaddingInit,
                        viewWidth / 2 + partitionRemainder + i * partitionWidth,
                        rulerTop + 2 * tickHeight + topPaddingInit,
                        majorTickPaint
                );

                //刻度数字
                String str = String.valueOf(tickValue);


                // The label is centred on the tick by subtracting half its width, with its
                // baseline below the tick's bottom by the gap, the text height and 5dp.
                canvas.drawText(str,
                        viewWidth / 2 + partitionRemainder + i * partitionWidth - labelPaint.measureText(str) / 2,
                        rulerTop + 2 * tickHeight + labelGap + measureTextHeight(labelPaint, str) + DisplayUtils.dpToPx(5),
                        labelPaint
                );

            }
            // No minor ticks follow the end value, so nothing is drawn past it.
            if (tickValue != endValue) {
                for (int j = 1; j < smallPartitionCount; j++) {
                    if (viewWidth / 2 + partitionRemainder + i * partitionWidth + j * partitionWidth / smallPartitionCount > 0
                            && viewWidth / 2 + partitionRemainder + i * partitionWidth + j * partitionWidth / smallPartitionCount < viewWidth) {
                        // With an even count above 2, the middle minor tick is drawn 1.5 times as
                        // tall; for 10 that is the fifth.
                        if (smallPartitionCount % 2 == 0 && j == smallPartitionCount / 2 && smallPartitionCount / 2 > 1) {
                            canvas.drawLine(
                                    viewWidth / 2 + partitionRemainder + i * partitionWidth + j * partitionWidth / smallPartitionCount,
                                    0 + rulerTop + topPaddingInit,
                                    viewWidth / 2 + partitionRemainder + i * partitionWidth + j * partitionWidth / smallPartitionCount,
                                    0 + rulerTop + (1.5f * tickHeight) + topPaddingInit,
                                    minorTickPaint);
                        } else {
                            canvas.drawLine(
                                    viewWidth / 2 + partitionRemainder + i * partitionWidth + j * partitionWidth / smallPartitionCount,
                                    0 + rulerTop + topPaddingInit,
                                    viewWidth / 2 + partitionRemainder + i * partitionWidth + j * partitionWidth / smallPartitionCount,
                                    0 + rulerTop + (tickHeight) + topPaddingInit,
                                    minorTickPaint);
                        }
                    }
                }
            }
        }
    }

    /**
     * 计算文本高度
     */
    public int measureTextHeight(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Height of the tight glyph bounds of this string, not the font's line height.
        return bounds.height();
    }


    public GirthValueRulerView(Context context) {
        this(context, null);
    }

    public GirthValueRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Scroller scroller;
    private Context context;

    public GirthValueRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        // SurfaceView skips onDraw by default; this turns it back on so the ruler is drawn.
        setWillNotDraw(false);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        readAttributes(context, attrs);
        initPaints();
    }


    private void readAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by index in the RulerView styleable; each read falls back to the
        // default given when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RulerView);

        bigLineWidth = DisplayUtils.dpToPx(2);
        smallLineWidth = DisplayUtils.dpToPx(1);

        rulerTop = DisplayUtils.dpToPx(10);
        labelGap = DisplayUtils.dpToPx(1);
        smallPartitionCount = a.getInteger(0, 10);
        partitionValue = a.getInteger(3, 1);

        // The range is fixed here and reset again by setValue.
        startValue=0;
        endValue=240;

        unitColor = a.getColor(1, Color.WHITE);
        valueColor = a.getColor(9, Color.argb(255, 236, 61, 52));

        smallTextSize = (int) a.getDimension(2, DisplayUtils.dpToPx(18));
        valueTextSize = (int) a.getDimension(10, DisplayUtils.dpToPx(30));

        // Tick height and partition width are truncated to whole pixels.
        tickHeight = (int) a.getDimension(8, DisplayUtils.dpToPx(15));
        partitionWidth = (int) a.getDimension(4, DisplayUtils.dpToPx(62));

        a.recycle();
    }


    private void initPaints() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.WHITE);

        minorTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        minorTickPaint.setColor(Color.parseColor("#CCCCCC"));
        minorTickPaint.setStrokeWidth(smallLineWidth);

        majorTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        majorTickPaint.setColor(Color.parseColor("#CCCCCC"));
        majorTickPaint.setStrokeWidth(bigLineWidth);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.parseColor("#CCCCCC"));
        labelPaint.setTextSize(smallTextSize);

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // This local theme colour only reaches the value and unit paints; the indicator and centre
        // line use the themeColor field.
        int themeColor = ((BaseApplication) context.getApplicationContext()).getThemeColor();
        valuePaint.setColor(themeColor);
        valuePaint.setStrokeWidth(bigLineWidth);
        valuePaint.setTextSize(valueTextSize);

        unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unitPaint.setColor(themeColor);
        unitPaint.setStrokeWidth(bigLineWidth);
        unitPaint.setTextSize(DisplayUtils.dpToPx(18));

        centerLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }


    /**
     * 滑动结束后对准最近的小刻度线
     */
    private void snapToPartition() {
        animationCancelled = false;
        // Minor tick width in pixels; it divides by smallPartitionCount, which must not be zero.
        float partitionStep = partitionWidth / smallPartitionCount;//每个小刻度的宽度
        // Rounds the offset half away from zero to a multiple of the step: with a 10px step, -23
        // becomes -20 and 27 becomes 30.
        float finalMoveOffsetX = (int) (moveOffset < 0 ? moveOffset / partitionStep - 0.5f : moveOffset / partitionStep + 0.5f) * partitionStep;
        snapAnimator = ValueAnimator.ofFloat(moveOffset, finalMoveOffsetX);
        snapAnimator.setDuration(50);
        snapAnimator.setInterpolator(new DecelerateInterpolator());
        snapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A cancelled animation can still deliver an update, so the flag keeps it from
                // moving the ruler after a new touch.
                if (!animationCancelled) {
                    moveOffset = (Float) animation.getAnimatedValue();
                    postInvalidate();
                }
            }
        });

        snapAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Touch down cancels this animator, and the flag is cleared again when the next
                // snap starts.
                animationCancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        snapAnimator.start();
    }


    /**
     * 拖动松开以后,1.会执行snapToPartition()对准线,2.执行postInvalidate()继续惯性滑动
     * 这里注意此方法会多次调用
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        // True while the fling runs, and once more on the pass where it finishes.
        if (scroller.computeScrollOffset()) {

            // Each pass adds a fifth of the distance the fling still has to go, so movement slows
            // as the fling nears its end.
            float offset = (scroller.getFinalX() - scroller.getCurrX()) * getScrollScale();

            // Pins the offset at a limit when the fling pushes further past it; no redraw or snap
            // is started on this path.
            if (moveOffset <= rightOffset
                    && offset < 0) {
                moveOffset = rightOffset;
            }
            else if (moveOffset >= leftOffset && offset > 0) {
                moveOffset = leftOffset;
            } else {
                moveOffset += offset;
                // When the fling has finished, the offset is aligned to a minor tick.
                if (scroller.isFinished()) {
                    snapToPartition();

                } else {
                    postInvalidate();
                    lastTouchX = scroller.getFinalX();
                }

            }
        } else if (flingPending && scrollPending) {
            snapToPartition();
            scrollPending = false;
        }
    }



    /**
     * 设置原始值，超出范围时取边界值
     *
     * @param value 原始值
     * @param str 单位
     */
    public void setValue(float value,String str) {
        startValue=0;
        endValue=240;
        // The unit must not be null; for inches the upper end becomes 240 cm converted and made
        // whole by UnitUtils.
        if(str.equalsIgnoreCase("inch")){
            endValue=UnitUtils.toInt(UnitUtils.cmToInch(240F));

        }
        // Out-of-range values are clamped to the nearer end before being stored;
        // recalculateOffsets must run afterwards to move the ruler.
        if (value < startValue) {
            this.setDefaultValue(startValue);
        } else if (value > endValue) {
            this.setDefaultValue(endValue);
        } else {
            this.setDefaultValue(value);
        }


    }


    /**
     * 根据原始值计算当前偏移和可滑动的左右极限偏移
     */
    public void recalculateOffsets() {
        // Starts the ruler offset by the tenths of the value: 52.5 with 100px partitions of 10
        // ticks gives -50, which drawScale reads back as 52.5.
        moveOffset = -originValueSmall * 1F * (partitionWidth / smallPartitionCount);
        // Most negative allowed offset, where endValue sits under the centre: end 240, origin 52,
        // width 100, step 1 gives -18800.
        rightOffset = (((endValue - originValue) * (-1) * partitionWidth) / partitionValue) * 1F;
        // Most positive allowed offset, where startValue sits under the centre: with start 0 and
        // the same numbers it is 5200.
        leftOffset = (((startValue - originValue) * (-1) * partitionWidth) / partitionValue) * 1F;

        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawBackground(canvas);

        drawIndicator(canvas);

        drawScale(canvas);

        drawCenterLine(canvas);


    }

    private void drawBackground(Canvas canvas) {
        canvas.drawRect(0, topPaddingInit, viewWidth, viewHeight + topPaddingInit, backgroundPaint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Every drawing routine reads these stored sizes, so nothing lines up before the first
        // measure.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

    }

    /**
     * 上一次触摸的x坐标
     */
    private float lastTouchX;


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        LogUtils.d("onTouchEvent","是否可以滑动------"+canSlide);
        // With sliding off, no event is consumed and the ruler stays put.
        if (canSlide){
            int action = event.getAction();
            float x = event.getX();

            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    flingPending = false;
                    // A new touch stops any fling and snap so the finger takes over the offset.
                    scroller.forceFinished(true);
                    if (null != snapAnimator)
                        snapAnimator.cancel();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    flingPending = true;
                    scrollPending = true;
                    startFling(event);
                    // Returns before lastTouchX is saved; the fling and snap carry on through
                    // computeScroll.
                    return false;
                case MotionEvent.ACTION_MOVE:

                    if (valueChangeListener != null) {
                        valueChangeListener.onDragging(true);
                    }


                    flingPending = false;

                    // Movement since the last event; touch down stores its own x, so the first
                    // move measures from there.
                    float off = x - lastTouchX;
                    LogUtils.d("drawLinePartition" ,"mMoveX----"+moveOffset+"-----mRightOffset----"+ rightOffset +"------mLeftOffset----"+ leftOffset +"------off----"+off);
                    // At a limit, further movement outward pins the offset there; movement back
                    // inward is added normally.
                    if (moveOffset <= rightOffset && off <= 0) {

                        moveOffset = rightOffset;
                    } else if (moveOffset >= leftOffset && off >= 0) {

                        moveOffset = leftOffset;
                    } else {
                        moveOffset += off;
                        postInvalidate();
                    }
                    break;
            }

            //save the x position
            lastTouchX = x;

            return true;
        }else {
            return false;
        }


    }


    //************************************get/set************//
    public float getEndValue() {
        return endValue;
    }

    public float getStartValue() {
        return startValue;
    }

    public void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
    }

    public void setEndValue(int endValue) {
        this.endValue = endValue;
    }

    public void setOriginValue(int originValue) {
        this.originValue = originValue;
    }

    public void setOriginValueSmall(int originValueSmall) {
        this.originValueSmall = originValueSmall;
    }

    public void setPartitionValue(int partitionValue) {
        this.partitionValue = partitionValue;
    }

    /**
     * Converts the given dp to pixels; recalculateOffsets must run again for existing offsets to
     * match.
     */
    public void setPartitionWidthInDP(float partitionWidthInDP) {
        this.partitionWidth = DisplayUtils.dpToPx(partitionWidthInDP);
    }

    public void setSmallPartitionCount(int smallPartitionCount) {
        this.smallPartitionCount = smallPartitionCount;
    }

    public void setStartValue(int startValue) {
        this.startValue = startValue;
    }

    public void setDefaultValue(float defaultValue) {
        originValue = (int) defaultValue;
        this.currentValue=defaultValue;

        // Keeps the first decimal digit of the value: 52.5 gives 525 - 520 = 5.
        setOriginValueSmall((int) (defaultValue * 10 - originValue * 10));
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    /**
     * Colour of the indicator and the centre line only.
     */
    private int themeColor = Color.rgb(15, 191, 239);



    public void setValueColor(int valueColor) {
        this.valueColor = valueColor;
    }

    String unit;
    public void setUnit(String unit) {
        this.unit = unit;
    }

    private ValueChangeListener valueChangeListener;

    public void setValueChangeListener(ValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    //用于监听用户有没有在滚动，并获取当前的值
    public interface ValueChangeListener {
        /**
         * Receives the centre value computed in drawScale on each redraw.
         */
        void onValueChanged(double value);

        void onDragging(boolean isDragging);
    }

}
