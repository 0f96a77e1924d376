/*
 * Offers a one-column choice between two localized labels, women then man, and reports the picked
 * column value as an int gender on confirm. The Builder stores the starting gender as that
 * column's current value, and moving the column triggers nothing.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;

import butterknife.OnClick;

import com.enerplex.plus.R;

public class GenderPickerDialog extends BaseDataPickerDialog {

    GenderPickerDialog.OnGenderSelectedListener genderListener;

    /**
     * Left empty because a single column has no other column to limit.
     */
    @Override
    protected void onPickerValueChanged(int column, int index) {

    }

    /**
     * Sends column 0's value to the listener, then dismisses whether or not a listener is set.
     */
    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        if (genderListener != null) {
            genderListener.onGenderSelected(getPickerValue(0));
        }
        dismiss();
    }

    public GenderPickerDialog(Context context) {
        super(context);
    }

    public interface OnGenderSelectedListener {
        void onGenderSelected(int gender);
    }

    public static class Builder extends BaseDataPickerDialog.Builder<GenderPickerDialog> {

        GenderPickerDialog.OnGenderSelectedListener genderListener;
        /**
         * Stays 0 when setSelectedGender is not called.
         */
        int selectedGender;

        @Override
        public GenderPickerDialog build() {
            GenderPickerDialog dialog = new GenderPickerDialog(this.context);
            dialog.genderListener = genderListener;
            dialog.themeColor = themeColor;
            PickerConfig config = new PickerConfig(new String[]{
                    context.getResources().getString(R.string.RegisterViewController_women),
                    context.getResources().getString(R.string.RegisterViewController_man)
            });
            config.curValue = selectedGender;
            dialog.setupPickers(config);
            return dialog;
        }


        public GenderPickerDialog.Builder setSelectedGender(int selectedGender) {
            this.selectedGender = selectedGender;
            return this;
        }

        public GenderPickerDialog.Builder setListener(GenderPickerDialog.OnGenderSelectedListener genderListener) {
            this.genderListener = genderListener;
            return this;
        }
    }
}
