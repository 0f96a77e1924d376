/*
 * A dialog that lets the user pick one entry from a list of strings. The Builder turns the items
 * array into a single picker column and sets the starting position. On confirm, the dialog reads
 * that column and reports the chosen position as an int.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;

import butterknife.OnClick;

import com.enerplex.plus.R;

public class StringPickerDialog extends BaseDataPickerDialog {
    /**
     * May be null. In that case confirming just closes the dialog.
     */
    OnValueSelectedListener listener;

    public StringPickerDialog(Context context) {
        super(context);
    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        if (listener != null) {
            // Column 0 is the only picker, so its value is the position reported to the listener.
            int value = getPickerValue(0);
            listener.onValueSelected(value);
        }
        // Runs whether or not a listener is set.
        dismiss();
    }

    public interface OnValueSelectedListener {
        void onValueSelected(int position);
    }

    public static class Builder extends BaseDataPickerDialog.Builder<StringPickerDialog> {
        /**
         * Defaults to 0, so the first item is preselected unless setSelectedIndex is called.
         */
        int selectedIndex;

        OnValueSelectedListener listener;

        String[] items;

        @Override
        public StringPickerDialog build() {
            StringPickerDialog dialog = new StringPickerDialog(context);
            dialog.themeColor = themeColor;
            dialog.listener = listener;
            // Builds the column from the items array. The base class then uses curValue as the
            // starting position.
            PickerConfig pickerData = new PickerConfig(items);
            pickerData.curValue = selectedIndex;
            // themeColor is copied before setupPickers, so the pickers can use it.
            dialog.setupPickers(pickerData);
            return dialog;
        }

        public Builder setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            return this;
        }

        public Builder setListener(OnValueSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setItems(String[] items) {
            this.items = items;
            return this;
        }
    }
}
