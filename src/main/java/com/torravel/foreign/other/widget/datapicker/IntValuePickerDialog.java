/*
 * Shows a single numeric column with an optional suffix label and reports the picked integer to a
 * listener on confirm. The Builder holds the range, the starting value and the suffix until build
 * copies them into one picker config. The defaults are 30 to 150, starting at 65, with no suffix.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;

import butterknife.OnClick;

import com.enerplex.plus.R;

public class IntValuePickerDialog extends BaseDataPickerDialog {


    IntValuePickerDialog.OnValueSelectedListener valueListener;

    /**
     * Reads column 0 at click time and dismisses whether or not a listener is set.
     */
    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        if (valueListener != null) {
            int value = getPickerValue(0);
            valueListener.onValueSelected(value);
        }
        dismiss();
    }

    public IntValuePickerDialog(Context context) {
        super(context);
    }

    public interface OnValueSelectedListener {
        void onValueSelected(int value);
    }

    public static class Builder extends BaseDataPickerDialog.Builder<IntValuePickerDialog> {

        IntValuePickerDialog.OnValueSelectedListener valueListener;
        /**
         * Shown as the column label; empty by default.
         */
        String suffix = "";

        int selectedValue = 65;
        int maxValue = 150;
        int minValue = 30;

        @Override
        public IntValuePickerDialog build() {
            IntValuePickerDialog dialog = new IntValuePickerDialog(context);
            dialog.themeColor = themeColor;
            dialog.valueListener = valueListener;

            // Min, max and start are passed to setupPickers exactly as set; build does no
            // clamping, so callers keep the start within the range.
            PickerConfig config = new PickerConfig();
            config.label = suffix;
            config.maxValue = maxValue;
            config.curValue = selectedValue;
            config.minValue = minValue;

            dialog.setupPickers(config);
            return dialog;
        }

        public IntValuePickerDialog.Builder setListener(IntValuePickerDialog.OnValueSelectedListener valueListener) {
            this.valueListener = valueListener;
            return this;
        }

        public IntValuePickerDialog.Builder setSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public IntValuePickerDialog.Builder setSelectedValue(int selectedValue) {
            this.selectedValue = selectedValue;
            return this;
        }

        public IntValuePickerDialog.Builder setMaxValue(int maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public IntValuePickerDialog.Builder setMinValue(int minValue) {
            this.minValue = minValue;
            return this;
        }
    }
}
