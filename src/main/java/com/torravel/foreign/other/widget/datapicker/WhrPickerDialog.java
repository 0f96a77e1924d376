/*
 * A dialog with two picker columns that share one range and unit label, under a header row with
 * one label per column. The Builder converts the range and both starting values to inches when the
 * unit is "inch". It then creates the dialog, copies themeColor and the listener, builds the
 * header with buildLayout, and sets up the pickers. On confirm, the dialog reports the first and
 * second column values in that order.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.enerplex.plus.R;

import unit.UnitConverter;

public class WhrPickerDialog extends BaseDataPickerDialog {
    OnWhrSelectedListener listener;

    /**
     * Builds a 30dp header row with a 1dp themeColor outline and 5dp corners. The row holds the
     * two labels split by a 1dp divider and is inserted into the base class's dialogContainer. It
     * reads themeColor and dialogContainer, so build calls it only after themeColor is copied.
     */
    void buildLayout() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams linearLayoutLp = new LinearLayout.LayoutParams(-1, display.DisplayUtils.dpToPx(30f));
        linearLayoutLp.leftMargin = display.DisplayUtils.dpToPx(25f);
        linearLayoutLp.rightMargin = display.DisplayUtils.dpToPx(25f);
        linearLayoutLp.topMargin = display.DisplayUtils.dpToPx(20f);
        linearLayout.setLayoutParams(linearLayoutLp);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(display.DisplayUtils.dpToPx(1f), themeColor);
        gradientDrawable.setCornerRadius(display.DisplayUtils.dpToPx(5f));
        linearLayout.setBackground(gradientDrawable);

        String[] labels = {"腰围", "臀围"};
        // Children go in by explicit index: each label at i*2 and each divider before it at i*2-1.
        // For two labels, that gives label 0 at index 0, the divider at 1 and label 1 at 2.
        for (int i = 0; i < labels.length; i++) {
            // The first label gets no divider, so dividers only ever sit between labels.
            if (i != 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(themeColor);
                linearLayout.addView(divider, i * 2 - 1, new LinearLayout.LayoutParams(display.DisplayUtils.dpToPx(1f), -1));
            }
            // Width 0 with weight 1 makes the labels split the row's width evenly. Their height
            // fills the row.
            LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(0, -1);
            int padding = display.DisplayUtils.dpToPx(15f);
            tvLp.weight = 1;
            tvLp.setMarginStart(padding);
            tvLp.setMarginEnd(padding);
            TextView tv = new TextView(getContext());
            tv.setText(labels[i]);
            tv.setTextSize(17);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(themeColor);
            tv.setPadding(padding, 0, padding, 0);
            // Each label is tagged with its column index, 0 or 1.
            tv.setTag(i);
            linearLayout.addView(tv, i * 2, tvLp);
        }

        // Inserts the row as the container's second child, after whatever the base layout put at
        // index 0.
        dialogContainer.addView(linearLayout, 1);
    }

    public WhrPickerDialog(Context context) {
        super(context);
    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        if (listener != null) {
            // Column 0 feeds first and column 1 feeds second, matching the order passed to
            // setupPickers.
            int firstValue = getPickerValue(0);
            int secondValue = getPickerValue(1);
            listener.onWhrSelected(firstValue, secondValue);
        }
        dismiss();
    }

    public interface OnWhrSelectedListener {
        void onWhrSelected(int first, int second);
    }

    public static class Builder extends BaseDataPickerDialog.Builder<WhrPickerDialog> {
        /**
         * The defaults are 80 and 90 within 30–180, in cm.
         */
        int firstValue = 80;
        int secondValue = 90;
        float max = 180;
        float min = 30;
        String unit = "cm";
        OnWhrSelectedListener listener;


        @Override
        public WhrPickerDialog build() {
            // The conversion happens at build time, so it does not matter whether setUnit is
            // called before or after the value setters. Any unit other than "inch" leaves the
            // values as given.
            if (unit.equals("inch")) {
                max = UnitConverter.toInches(max);
                min = UnitConverter.toInches(min);
                // The int cast truncates the converted starting values, so a result of 31.5
                // becomes 31.
                firstValue = (int) UnitConverter.toInches(firstValue);
                secondValue = (int) UnitConverter.toInches(secondValue);
            }
            WhrPickerDialog alertDialog = new WhrPickerDialog(context);
            alertDialog.themeColor = themeColor;
            alertDialog.listener = listener;
            BaseDataPickerDialog.PickerConfig pickerData1 = new BaseDataPickerDialog.PickerConfig();
            pickerData1.label = unit;
            // Both columns get the same bounds and unit label. Only curValue differs between them.
            pickerData1.maxValue = (int) max;
            pickerData1.curValue = firstValue;
            pickerData1.minValue = (int) min;

            BaseDataPickerDialog.PickerConfig pickerData2 = new BaseDataPickerDialog.PickerConfig();
            pickerData2.label = unit;
            pickerData2.maxValue = (int) max;
            pickerData2.curValue = secondValue;
            pickerData2.minValue = (int) min;
            // The header is built before setupPickers, and themeColor is already set.
            alertDialog.buildLayout();
            alertDialog.setupPickers(pickerData1, pickerData2);
            return alertDialog;
        }

        public Builder setSecondValue(int secondValue) {
            this.secondValue = secondValue;
            return this;
        }

        public Builder setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        public Builder setFirstValue(int firstValue) {
            this.firstValue = firstValue;
            return this;
        }

        public Builder setListener(OnWhrSelectedListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
