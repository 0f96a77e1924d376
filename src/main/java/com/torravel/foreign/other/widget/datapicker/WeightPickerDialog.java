/*
 * A single-column weight dialog. The Builder sets the range, the starting value and a unit label,
 * then passes one PickerConfig to the base class. On confirm, the dialog reports the selected
 * whole number and closes.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;

import butterknife.OnClick;

import com.enerplex.plus.R;

import converter.UnitConverter;

public class WeightPickerDialog extends BaseDataPickerDialog {
    OnWeightSelectedListener listener;

    public WeightPickerDialog(Context context) {
        super(context);

    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        if (listener != null) {
            // The value is in whatever unit the Builder chose, because the picker range was built
            // in that unit.
            int value = getPickerValue(0);
            listener.onWeightSelected(value);
        }
        // The dialog closes even when no listener is set.
        dismiss();
    }

    public interface OnWeightSelectedListener {
        void onWeightSelected(int value);
    }

    public static class Builder extends BaseDataPickerDialog.Builder<WeightPickerDialog> {
        /**
         * The defaults open at 65 within a 30–150 range, labelled kg.
         */
        int current = 65;
        float max = 150;
        float min = 30;
        String unit = "kg";
        OnWeightSelectedListener listener;

        @Override
        public WeightPickerDialog build() {
            WeightPickerDialog alertDialog = new WeightPickerDialog(context);
            alertDialog.themeColor = themeColor;
            alertDialog.listener = listener;
            BaseDataPickerDialog.PickerConfig pickerData = new BaseDataPickerDialog.PickerConfig();
            pickerData.label = unit;
            // Casting to int truncates, so a fractional bound such as 330.7 becomes 330.
            pickerData.maxValue = (int) max;
            pickerData.curValue = current;
            pickerData.minValue = (int) min;
            alertDialog.setupPickers(pickerData);
            return alertDialog;
        }

        /**
         * Only "lb" converts the range, and it converts max and min as they are at the time of the
         * call. current is not converted, so setCurrent's value goes into the picker unchanged in
         * either unit. A null unit throws NullPointerException at equals.
         */
        public Builder setUnit(String unit) {
            this.unit = unit;
            if (unit.equals("lb")) {
                this.max = UnitConverter.kgToLb(max);
                this.min = UnitConverter.kgToLb(min);
            }
            return this;
        }

        public Builder setCurrent(int current) {
            this.current = current;
            return this;
        }

        public Builder setListener(OnWeightSelectedListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
