package com.torravel.foreign.wrist.widget.numprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar filled to progress of max, with the shown value (progress less the offset) as
 * text at the end of the filled part. The offset keeps a short stub visible for a value of zero.
 */
public class NumberProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress = 0;
    private int progressOffset = 0;
    private int reachedBarColor = Color.rgb(66, 145, 241);
    private OnProgressBarListener listener;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    /** Values beyond max are drawn as a full bar. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, progress);
        invalidate();
        if (listener != null) {
            listener.onProgressChange(this.progress, max);
        }
    }

    public int getProgressOffset() {
        return progressOffset;
    }

    public void setProgressOffset(int progressOffset) {
        this.progressOffset = progressOffset;
        invalidate();
    }

    public void setReachedBarColor(int color) {
        reachedBarColor = color;
        invalidate();
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        this.listener = listener;
    }

    /** The value the bar stands for, without the offset. */
    public int getShownValue() {
        return progress - progressOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = getHeight() * 0.8f;
        paint.setTextSize(textSize);
        String text = getShownValue() + "%";
        float textWidth = paint.measureText(text);
        float room = Math.max(0, getWidth() - textWidth - 8);
        float reached = room * Math.min(progress, max) / max;
        paint.setColor(reachedBarColor);
        canvas.drawRect(0, getHeight() * 0.3f, reached, getHeight() * 0.7f, paint);
        canvas.drawText(text, reached + 4, getHeight() * 0.5f + textSize * 0.35f, paint);
    }
}
