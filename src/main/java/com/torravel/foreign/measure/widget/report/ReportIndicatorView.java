/*
 * Draws a horizontal level bar from a bitmap, boundary value labels above it, wrapped level
 * captions below it, and a pointer bitmap placed by where the current value falls among the
 * boundaries. setData copies a ReportItemData into fields, builds the label strings and
 * invalidates; onDraw reads only those fields, so setData must run before the first draw. Every
 * horizontal position is derived from the bar's left edge and itemWidth, the bar width split
 * evenly by caption count.
 */
package com.torravel.foreign.measure.widget.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.enerplex.plus.R;

import report.ReportItemData;

public class ReportIndicatorView extends View {
    BitmapDrawable indicatorDrawable;
    BitmapDrawable cursorDrawable;
    /**
     * Level index from the data; it picks which boundary pair brackets currentValue and how many
     * whole segments the pointer is shifted.
     */
    int selectedIndex;
    String[] captions, valueLabels;
    float[] stepValues;
    float minValue, maxValue, currentValue;
    private Paint labelPaint = new Paint();
    private TextPaint captionPaint = new TextPaint();
    Context viewContext;

    public ReportIndicatorView(Context context) {
        this(context, null);
    }

    public ReportIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewContext = context;
        labelPaint.setTextSize(display.DisplayUtils.spToPx(12));
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        captionPaint.setTextSize(display.DisplayUtils.spToPx(12));
        captionPaint.setAntiAlias(true);
        captionPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(ReportItemData data) {
        // The casts throw ClassCastException unless both resources are BitmapDrawables.
        indicatorDrawable = (BitmapDrawable) this.getResources().getDrawable(data.getBarResId()).mutate();
        cursorDrawable = (BitmapDrawable) this.getResources().getDrawable(data.getPointerResId()).mutate();
        captions = data.getLevelNames();
        valueLabels = new String[data.getBoundaries().length];
        stepValues = data.getBoundaries();
        currentValue = data.getValueRaw();
        // Reading the first and last entries requires a non-empty boundary array.
        minValue = stepValues[0];
        maxValue = stepValues[stepValues.length - 1];
        for (int i = 0; i < this.valueLabels.length; i++) {
            // Value type 1 truncates the boundary to an int and appends the normalized unit, so
            // 12.7 becomes "12" plus that unit; other types go through formatValueForUnit with the
            // same unit and the item type.
            String labelStr = (data.getValueType() == 1) ?
                    ((int) data.getBoundaries()[i]) + com.torravel.foreign.measure.MeasureUnitUtils.normalizeUnit(data.getUnit(), viewContext)
                    : com.torravel.foreign.measure.MeasureUnitUtils.formatValueForUnit(data.getBoundaries()[i], com.torravel.foreign.measure.MeasureUnitUtils.normalizeUnit(data.getUnit(), viewContext), data.getType(), viewContext);
            valueLabels[i] = labelStr;
        }
        selectedIndex = data.getLevel();
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        int mWidth = getWidth();
        int indicatorWidth = indicatorDrawable.getIntrinsicWidth();
        // The bar keeps its intrinsic width and is centered: a 300px bar in a 400px view spans 50
        // to 350.
        int left = (mWidth - indicatorWidth) / 2;
        int top = display.DisplayUtils.dpToPx(3) * 7;
        int right = left + indicatorWidth;
        int bottom = top + indicatorDrawable.getIntrinsicHeight();

        indicatorDrawable.setBounds(left, top, right, bottom);
        indicatorDrawable.draw(canvas);
        // Integer division; 300px over 4 captions gives 75px per segment.
        int itemWidth = indicatorDrawable.getIntrinsicWidth() / captions.length;

        /** Draw the boundary value labels above the indicator. */
        //   花边线上文案
        labelPaint.setTextSize(display.DisplayUtils.spToPx(10));
        labelPaint.setColor(getContext().getResources().getColor(R.color.color_gray_666666));
        Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
        for (int i = 0; i < valueLabels.length; i++) {
            String valueStr = valueLabels[i];
            // Label i sits on the right edge of segment i. The baseline is minus the font's top
            // metric minus 2dp, so the text's top extent lands 2dp above y = 0.
            canvas.drawText(valueStr, left + (i + 1) * itemWidth, -(fontMetrics.top + display.DisplayUtils.dpToPx(2)), labelPaint);
        }

        /** Draw complicated caption text with StaticLayout under indicator. */
        //    标签上文字
        int leftSpace = (indicatorDrawable.getIntrinsicWidth() / captions.length) / 2;
        // startOffsetX is the middle of the first segment, and it is also used as the pointer
        // offset when the value is at or past either end of the range.
        int startOffsetX = left + leftSpace;
        labelPaint.setTextSize(display.DisplayUtils.spToPx(10));
        for (int i = 0; i < captions.length; i++) {
            // Wraps each caption to the segment width minus 8dp. Because captionPaint aligns
            // CENTER, each line is centered on the translated origin, which is the segment's
            // middle.
            StaticLayout staticLayout = new StaticLayout(captions[i], captionPaint
                    , itemWidth - display.DisplayUtils.dpToPx(8)
                    , Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);

            int translateX = startOffsetX + i * itemWidth;
            int translateY = bottom;
            // The shift uses labelPaint's 10sp metrics to start the text below the bar. The
            // opposite translate afterwards restores the canvas, so every caption is offset from
            // the same origin.
            canvas.translate(translateX, translateY - fontMetrics.top - display.DisplayUtils.dpToPx(2));
            staticLayout.draw(canvas);
            canvas.translate(-translateX, -(translateY - fontMetrics.top - display.DisplayUtils.dpToPx(2)));
        }

        /** Draw cursor bitmap on indicator. */
        //标签上游标
        float offsetX = 0;
        if (selectedIndex != 0 && selectedIndex != valueLabels.length) {
            if (currentValue != stepValues[selectedIndex - 1] && currentValue != stepValues[selectedIndex]) {
                if (stepValues[selectedIndex] - stepValues[selectedIndex - 1] < 1) {
                    // Places the value proportionally inside its bracket; the *10 cancels, so both
                    // branches give the same ratio. With itemWidth 100, bracket 10..20 and value
                    // 15, the offset is 50.
                    offsetX = itemWidth * (currentValue - stepValues[selectedIndex - 1]) * 10
                            / ((stepValues[selectedIndex] - stepValues[selectedIndex - 1]) * 10);
                } else {
                    offsetX = itemWidth * (currentValue - stepValues[selectedIndex - 1])
                            / (stepValues[selectedIndex] - stepValues[selectedIndex - 1]);
                }
                offsetX = left + offsetX;
            } else if (currentValue == stepValues[selectedIndex - 1]) {
                offsetX = left;
            } else if (currentValue == stepValues[selectedIndex]) {
                offsetX = left + itemWidth;
            }
        } else {
            if (selectedIndex == 0) {
                if (currentValue <= minValue) {
                    offsetX = startOffsetX;
                } else {
                    if (stepValues[0] - minValue < 1) {
                        offsetX = left + itemWidth * (currentValue - minValue) * 10
                                / ((stepValues[0] - minValue) * 10);
                    } else {
                        offsetX = left + itemWidth * (currentValue - minValue)
                                / (stepValues[0] - minValue);
                    }
                }
            } else {
                if (currentValue >= maxValue) {
                    offsetX = startOffsetX;
                } else {
                    if (maxValue - stepValues[stepValues.length - 1] < 1) {
                        offsetX = left + itemWidth * (currentValue - stepValues[stepValues.length - 1]) * 10
                                / ((maxValue - stepValues[stepValues.length - 1]) * 10);
                    } else {
                        offsetX = left + itemWidth * (currentValue - stepValues[stepValues.length - 1])
                                / (maxValue - stepValues[stepValues.length - 1]);
                    }
                }
            }
        }

        Bitmap cursorBitmap = cursorDrawable.getBitmap();
        // Adds selectedIndex whole segments and centers the pointer on that x. Vertically it is
        // centered on the bar's top edge and moved 4dp down. With left 40 and level 2 in the
        // example above, x = 40 + 50 + 200 = 290.
        canvas.drawBitmap(
                cursorBitmap,
                offsetX + itemWidth * selectedIndex - cursorDrawable.getIntrinsicWidth() / 2,
                top - cursorBitmap.getHeight() / 2 + display.DisplayUtils.dpToPx(4),
                labelPaint
        );
    }
}
