/*
 * Draws a step-count gauge: a dim 270° background arc starting at 135°, a white progress arc with
 * an animated sweep, the formatted count in the center, a label below it and a goal badge near the
 * bottom. setProgress drives the view: it stores the goal and count, picks the count's text size
 * and animates animatedSweep, and each animation update triggers a redraw. onDraw records the
 * arc's bounding oval so that onTouchEvent can report taps inside it to an OnRectFClickListener.
 */
package com.torravel.foreign.wrist.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.enerplex.plus.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class StepArcView extends View {
    private float textSize = 0;
    private int goal;
    /**
     * Last count passed to setProgress, kept as a decimal string. It is parsed again as the start
     * of the next animation and by formatNumber, so it must stay an integer string.
     */
    private String currentValue = "0";
    private float strokeWidth = dpToPx(8);
    private float startAngle = 135;  // 开始角度
    private float sweepAngle = 270;  // 扫过的角度
    /**
     * Current progress sweep in degrees, from 0 up to sweepAngle; only the animator writes it.
     */
    private float animatedSweep = 0;  // 动画扫过的角度
    private int animationDuration = 1500; // 动画持续时间(毫秒)
    /**
     * Hit areas, rebuilt on each draw with just the arc's oval. The list is empty until the first
     * draw, so taps before then match nothing.
     */
    private ArrayList<RectF> arr = new ArrayList<>();
    private ValueAnimator sweepAnimator;


    public StepArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StepArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StepArcView(Context context) {
        super(context);
    }

    private int dpToPx(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero. With density 2.0, 8.3 dp gives 16.6 + 0.5 = 17.1, cast to
        // 17; -3.3 dp gives -6.6 - 0.5 = -7.1, cast to -7.
        return (int) (dp * scale + 0.5f * (dp >= 0 ? 1 : -1));
    }

    private void drawProgressArc(Canvas canvas, RectF oval) {  // 描绘进度弧形
        Paint paint = new Paint();
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.WHITE); // 设置颜色
        canvas.drawArc(oval, startAngle, animatedSweep, false, paint);
    }

    private void drawBackgroundArc(Canvas canvas, RectF oval) {  // 绘制背景弧形
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#33000000"));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
    }

    private void drawCurrentValue(Canvas canvas, float width) {
        //绘制可变字符串
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 0));
        paint.setColor(Color.WHITE);
        Rect bounds = new Rect();
        String s = formatNumber(currentValue);
        paint.getTextBounds(s, 0, s.length(), bounds);
        // The baseline is half the height plus half the text's bounds height, which centers the
        // glyphs vertically; x is the horizontal center passed in.
        canvas.drawText(s, width, getHeight() / 2 + bounds.height() / 2, paint);
    }

    private void drawWalkLabel(Canvas canvas, float width) {
        Paint paint = new Paint();
        paint.setTextSize(dpToPx(14));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        String s = getContext().getString(R.string.walk);
        Rect bounds2 = new Rect();
        paint.getTextBounds(s, 0, s.length(), bounds2);
        // Placed from the top at a fifteenth of the height, plus the label's own height and the
        // count's height at textSize.
        canvas.drawText(s, width, getHeight() / 15 + bounds2.height() + measureTextHeight(textSize), paint);

    }

    private void drawGoalBadge(Canvas canvas, float width) {
        Paint paint = new Paint();
        paint.setTextSize(dpToPx(13));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        String stringValue = "\uD83C\uDFC6" + goal;
        Rect bounds = new Rect();
        paint.getTextBounds(stringValue, 0, stringValue.length(), bounds);
        // Baseline of the goal text, raised from the bottom by half its own height, half the
        // count's height and 5 dp. The rounded rectangle around it is padded 15 dp on each side
        // and 5 dp above.
        int i = getHeight() - bounds.height() / 2 - measureTextHeight(textSize) / 2 - dpToPx(5);

        RectF roundedRect = new RectF();
        roundedRect.left = width - bounds.width() / 2 - dpToPx(15);
        roundedRect.top = i - bounds.height() - dpToPx(5);
        roundedRect.right = width + bounds.width() / 2 + dpToPx(15);
        roundedRect.bottom = i + bounds.height() / 2;

        Paint paintRoundedRect = new Paint();
        paintRoundedRect.setColor(Color.parseColor("#33000000"));

        canvas.drawRoundRect(roundedRect, dpToPx(10), dpToPx(10), paintRoundedRect);
        canvas.drawText(stringValue, width, i, paint);
    }


    private void animateSweep(float start, float end, int duration) {
        // Cancels a running animation first, so that two animators never both write animatedSweep.
        if (sweepAnimator != null) {
            sweepAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);  // 创建ValueAnimator
        sweepAnimator = animator;
        animator.setDuration(duration);  // 设置动画持续时间
        animator.setTarget(animatedSweep);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedSweep = (float) animation.getAnimatedValue();
                invalidate();  // 每次动画更新时重新绘制画面
            }
        });

        animator.start();
    }

    public String formatNumber(String value) {
        // Integer.valueOf throws NumberFormatException on non-integer text. Locale.CHINA groups
        // thousands with commas, so "12000" is shown as 12,000.
        return NumberFormat.getInstance(Locale.CHINA).format(Integer.valueOf(value));
    }


    public int measureTextHeight(float currentSize) {
        Paint paint = new Paint();
        paint.setTextSize(currentSize);
        Rect bounds = new Rect();
        // Measures currentValue as stored, not the grouped string that drawCurrentValue draws.
        paint.getTextBounds(currentValue, 0, currentValue.length(), bounds);
        return bounds.height();
    }

    public void setProgress(int target, int current) {
        this.goal = target;
        // the arc is capped at the goal, the displayed value is not
        int cappedCurrent = current > target ? target : current;
        // The animation starts from the previous count's sweep, with both counts capped at target,
        // so the arc moves on from where it was. For example, target 10000, previous 5000 and new
        // 12000 animate from 135° to 270°, while the text shows 12,000. target must be above zero
        // because both sweeps divide by it.
        float targetSweepAngle = Math.min(Integer.valueOf(currentValue), target) / (float) target * sweepAngle;
        animateSweep(targetSweepAngle, cappedCurrent / (float) target * sweepAngle, animationDuration);
        // Updated only after the start angle has been computed from the old value.
        currentValue = String.valueOf(current);
        setTextSize(current);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setClickable(true);
        float centerX = getWidth() / 2;
        float diameter = 2.0F * centerX;
        // A square oval sized by the width alone and inset by strokeWidth, so the stroke stays
        // inside the view's edges.
        RectF oval = new RectF(strokeWidth, strokeWidth, diameter - strokeWidth, diameter - strokeWidth);
        arr.clear();
        arr.add(oval);
        drawBackgroundArc(canvas, oval);  // 画背景弧形
        drawProgressArc(canvas, oval);  // 画进度弧形
        drawCurrentValue(canvas, centerX);
        //绘制步行标签
        drawWalkLabel(canvas, centerX);
        //绘制达标值
        drawGoalBadge(canvas, centerX);
    }

    private OnRectFClickListener clickListener;


    public interface OnRectFClickListener {
        void onRectClick();

        void onRectLongClick();
    }

    public void setOnRectFClickListener(OnRectFClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is handled here, and it returns true whether or not the tap hit the oval;
        // other actions go to the default handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            for (RectF rect : arr) {
                Region region = new Region();
                // 转换坐标并检查区域是否包含该点
                region.set((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
                if (region.contains((int) x, (int) y)) {
                    if (clickListener != null) {
                        clickListener.onRectClick();
                    }
                    break;
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setTextSize(int current) {
        // 确定正确的文字大小
        int length = String.valueOf(current).length();

        // The number of characters in current picks the size: up to 4 gives 40 dp, 5–6 gives 30
        // dp, 7–8 gives 20 dp and more gives 15 dp; a minus sign counts as a character. This
        // method does not redraw; the animation's invalidate calls show the new size.
        if (length <= 4) {
            textSize = dpToPx(40);
        } else if (length > 4 && length <= 6) {
            textSize = dpToPx(30);
        } else if (length > 6 && length <= 8) {
            textSize = dpToPx(20);
        } else if (length > 8) {
            textSize = dpToPx(15);
        }

    }
}
