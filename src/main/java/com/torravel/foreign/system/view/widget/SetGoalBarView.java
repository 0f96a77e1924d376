/*
 * Draws a centred bar image with a boundary value under each of its two inner dividers, a level
 * name under the middle, and a marker with a value text above the bar placed by level. setGoal
 * supplies the bar and marker drawables, level names, boundary labels converted to the chosen
 * unit, and the level, then triggers a redraw. When no boundaries have been set, onDraw builds a
 * default range from the current user's height and gender value. The bar is split into five equal
 * pieces, and every label and marker position is derived from that piece width.
 */
package com.torravel.foreign.system.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.WeightUnitHelper;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import conversion.WeightConverter;

import display.DisplayUtils;

import report.ReportItemData;

public class SetGoalBarView extends View {
    BitmapDrawable barDrawable;
    BitmapDrawable markerDrawable;
    String[] scaleTexts;
    String valueText;
    /**
     * Field initialisers run after the super constructor, so getContext() is already available.
     * setGoal replaces these names.
     */
    String[] scaleNames = {
            getContext().getString(R.string.scale_target_low),
            getContext().getString(R.string.scale_target_standard),
            getContext().getString(R.string.scale_target_hight),
    };
    /**
     * -1 means no level has been set, and onDraw then stops after drawing the bar and its labels.
     */
    int progress = -1;
    String unit;

    private Paint textPaint = new Paint();

    public SetGoalBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // mutate gives this view its own drawable state, separate from other users of the same
        // resource.
        barDrawable = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.set_goal_bar).mutate();
        markerDrawable = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.bar_red).mutate();

        textPaint.setTextSize(DisplayUtils.toPixels(12));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public SetGoalBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetGoalBarView(Context context) {
        this(context, null);
    }

    public void setGoal(ReportItemData e, String value, String unit) {
        this.valueText = value;
        this.unit = unit;

        barDrawable = (BitmapDrawable) getResources().getDrawable(e.getBarResId()).mutate();
        markerDrawable = (BitmapDrawable) getResources().getDrawable(e.getPointerResId()).mutate();

        scaleNames = e.getLevelNames();
        scaleTexts=new String[e.getBoundaries().length];
        for (int i = 0; i < scaleTexts.length; i++) {
            // For "kg" the boundary is shown as it is, and for "lb" it is converted. Any other
            // unit uses the stone-and-pound formatter with localised labels, and no unit suffix is
            // appended.
            String st = unit.equals("kg") ? e.getBoundaries()[i] + unit : unit.equals("lb") ? WeightConverter.kgToLb(e.getBoundaries()[i]) + unit : WeightConverter.formatStLb(e.getBoundaries()[i], WeightUnitHelper.getUnitSetting(),
                    getContext().getResources().getString(R.string.system_weight_st),//st
                    getContext().getResources().getString(R.string.system_weight_lb));//lb
            scaleTexts[i] = st;
        }

        progress = e.getLevel();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int barLeft = (getWidth() - barDrawable.getIntrinsicWidth()) / 2;
        // The vertical layout is in marker heights: the value baseline is at 2, the marker spans
        // 2.5 to 3.5, and the bar starts at 4.
        int barTop = markerDrawable.getIntrinsicHeight() * 4;
        int barRight = barLeft + barDrawable.getIntrinsicWidth();
        int barBottom = barTop + barDrawable.getIntrinsicHeight();
        barDrawable.setBounds(barLeft, barTop, barRight, barBottom);
        barDrawable.draw(canvas);

        // Example: a 500 px bar gives pieces of 100 and halves of 50. The labels are then centred
        // at 100, 400 and 250 px from the bar's left edge.
        int pieceWidth = barDrawable.getIntrinsicWidth() / 5;

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        int halfPiece = pieceWidth / 2;
        int lowScaleLeft = barLeft + halfPiece;

        // The default is stored in scaleTexts, so it is computed on the first draw and reused
        // until setGoal replaces it.
        if (scaleTexts == null || scaleTexts.length == 0) {
            // default range: 90% to 110% of the standard weight for the user's height
            scaleTexts = new String[2];
            UserModel user = UserStore.INSTANCE.getCurrentUser();
            float standardWeight = 0;
            // For gender 0 the standard weight is (1.37*height − 110)*0.45, and otherwise (height
            // − 80)*0.7. For example, height 170 with a non-zero gender gives 63 kg, so the range
            // is 90% and 110% of that before rounding.
            if (user.gender == 0) {
                standardWeight = 1.37f * user.height - 110;
                standardWeight = standardWeight * 0.45f;
            } else {
                standardWeight = user.height - 80;
                standardWeight = standardWeight * 0.7f;
            }

            // This overwrites any unit set earlier by setGoal.
            unit = WeightUnitHelper.getBasicUnitLabel(getContext());

            if (unit.equals("kg")) {
                scaleTexts[0] = scaleValue(standardWeight, 0.9f) + unit;
                scaleTexts[1] = scaleValue(standardWeight, 1.1f) + unit;
            } else if (unit.equals("lb")) {
                scaleTexts[0] = WeightConverter.kgToLb(scaleValue(standardWeight, 0.9f)) + unit;
                scaleTexts[1] = WeightConverter.kgToLb(scaleValue(standardWeight, 1.1f)) + unit;
            } else {
                scaleTexts[0] = WeightConverter.kgToSt(scaleValue(standardWeight, 0.9f)) + unit;
                scaleTexts[1] = WeightConverter.kgToSt(scaleValue(standardWeight, 1.1f)) + unit;
            }
        }

        // scale text
        canvas.drawText(scaleTexts[0], lowScaleLeft + halfPiece, barBottom - fontMetrics.top, textPaint);
        canvas.drawText(scaleTexts[1], pieceWidth * 3 + lowScaleLeft + halfPiece, barBottom - fontMetrics.top, textPaint);
        canvas.drawText(scaleNames[1], lowScaleLeft + pieceWidth * 2, barBottom - fontMetrics.top, textPaint);

        if (progress == -1) {
            return;
        }

        int markerLeft = lowScaleLeft;

        // Levels 0 and 7 pin the marker to the outer label centres, at 50 and 450 px for a 500 px
        // bar. The value text is shifted inward by one marker width so it stays on the bar.
        if (progress == 0) {
            canvas.drawText(valueText, markerDrawable.getIntrinsicWidth() + markerLeft, markerDrawable.getIntrinsicHeight() * 2, textPaint);
        } else if (progress == 7) {
            markerLeft += pieceWidth * 4;
            canvas.drawText(valueText, markerLeft - markerDrawable.getIntrinsicWidth(), markerDrawable.getIntrinsicHeight() * 2, textPaint);
        } else {
            // Other levels are spread over the span between the outer pieces. Example: with a 500
            // px bar and level 3, the marker is at 100 + 3*300/7 = 228 px from the left, using
            // integer division after the multiply.
            int increment = barDrawable.getIntrinsicWidth() - pieceWidth * 2;
            markerLeft = barLeft + pieceWidth;
            markerLeft += progress * increment / 7;
            canvas.drawText(valueText, markerLeft, markerDrawable.getIntrinsicHeight() * 2, textPaint);
        }
        int markerTop = markerDrawable.getIntrinsicHeight() * 2;

        // The marker is centred horizontally on markerLeft and spans 2.5 to 3.5 marker heights
        // vertically.
        markerDrawable.setBounds(markerLeft - markerDrawable.getIntrinsicWidth() / 2, markerTop + markerDrawable.getIntrinsicHeight() / 2,
                markerLeft + markerDrawable.getIntrinsicWidth() / 2, markerDrawable.getIntrinsicHeight() * 3 + markerDrawable.getIntrinsicHeight() / 2);
        markerDrawable.draw(canvas);
    }

    public float scaleValue(float standard, float centerValue) {
        // Multiplies the standard weight by the given factor and rounds it with WeightConverter.
        return WeightConverter.roundWeight(standard * centerValue);
    }
}
