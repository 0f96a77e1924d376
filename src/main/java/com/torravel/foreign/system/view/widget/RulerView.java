package com.torravel.foreign.system.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torravel.foreign.measure.WeightUnitHelper;

/**
 * A horizontal ruler picked by dragging. Each whole value is split into smallPartitionCount
 * steps (14 for st+lb, one per pound); the centre line marks the value, shown above it with
 * the unit. A weight ruler without an end value runs to 180 kg in the current unit.
 */
public class RulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    public interface OnActionUpListener {
        void onActionUp();
    }

    private float startValue = 0;
    private float endValue = -1;
    private float value;
    private int smallPartitionCount = 10;
    private int multiple = 1;
    private int themeColor = Color.GRAY;
    private String unit;
    private boolean isWeightUnit = true;
    private final float stepWidth;

    private OnValueChangeListener valueChangeListener;
    private OnActionUpListener onActionUpListener;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        stepWidth = 8 * density;
        linePaint.setStrokeWidth(density);
        textPaint.setTextSize(20 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setStartValue(int startValue) {
        this.startValue = startValue;
    }

    public void setEndValue(float endValue) {
        this.endValue = endValue;
    }

    public void setDefaultValue(float defaultValue) {
        this.value = defaultValue;
    }

    public void setSmallPartitionCount(int smallPartitionCount) {
        this.smallPartitionCount = smallPartitionCount;
    }

    /** Shown values are the ruler value times this (a steps ruler in thousands). */
    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setIsWeightUnit(boolean isWeightUnit) {
        this.isWeightUnit = isWeightUnit;
    }

    public void setValueChangeListener(OnValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    public void setOnActionUpListener(OnActionUpListener onActionUpListener) {
        this.onActionUpListener = onActionUpListener;
    }

    /** Applies the settings: fills in the weight unit and range, clamps and snaps the value. */
    public void initRuler() {
        if (isWeightUnit) {
            if (unit == null) {
                unit = WeightUnitHelper.getBasicUnitLabel(getContext());
            }
            if (endValue < 0) {
                endValue = WeightUnitHelper.isKg() ? 180f : WeightUnitHelper.isLb() ? 396.8f : 28.4f;
            }
        }
        if (endValue < startValue) {
            endValue = startValue + 100;
        }
        setValue(value);
    }

    private void setValue(float newValue) {
        float clamped = Math.max(startValue, Math.min(endValue, newValue));
        float snapped = Math.round(clamped * smallPartitionCount) / (float) smallPartitionCount;
        if (snapped != value && valueChangeListener != null) {
            value = snapped;
            valueChangeListener.onValueChange(value);
        }
        value = snapped;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float steps = (lastX - event.getX()) / stepWidth;
                if (Math.abs(steps) >= 1) {
                    setValue(value + (int) steps / (float) smallPartitionCount);
                    lastX -= (int) steps * stepWidth;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onActionUpListener != null) {
                    onActionUpListener.onActionUp();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float height = getHeight();
        float baseY = height - getPaddingBottom();
        linePaint.setColor(Color.LTGRAY);
        int first = (int) Math.ceil(startValue * smallPartitionCount);
        int last = (int) Math.floor(endValue * smallPartitionCount);
        for (int i = first; i <= last; i++) {
            float x = centerX + (i - value * smallPartitionCount) * stepWidth;
            if (x < 0 || x > getWidth()) continue;
            float tick = i % smallPartitionCount == 0 ? height * 0.3f : height * 0.15f;
            canvas.drawLine(x, baseY, x, baseY - tick, linePaint);
        }
        linePaint.setColor(themeColor);
        canvas.drawLine(centerX, baseY, centerX, baseY - height * 0.4f, linePaint);
        textPaint.setColor(themeColor);
        canvas.drawText(valueText() + (unit == null ? "" : unit), centerX, height * 0.35f, textPaint);
    }

    private String valueText() {
        if (multiple != 1) {
            return String.valueOf(Math.round(value * multiple));
        }
        if (smallPartitionCount == 14) {
            int st = (int) value;
            return st + ":" + Math.round((value - st) * 14);
        }
        return String.valueOf(Math.round(value * 10) / 10f);
    }
}
