package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;

import butterknife.OnClick;

import com.enerplex.plus.R;

import settings.AppSettings;

import converter.HeightConverter;

public class HeightPickerDialog extends heightDataPickerDialog {

    /**
     * These are static and shared by every dialog and builder. The setters and unit switches write
     * them, so the last values carry over to the next dialog.
     */
    static int selectedHeight = 170;

    static int selectedFeet = 3;
    static int selectedInches = 11;

    static String unit = "cm";
    static ColumnConfig unitRange;//单位范围配置


    HeightPickerDialog.OnHeightSetListener heightListener;

    heightDataPickerDialog.ColumnConfig heightRange;//身高范围配置
    heightDataPickerDialog.ColumnConfig[] feetInchesRanges;//英尺英寸范围配置

    @Override
    protected void onColumnChanged(int column, int index) {
        //检测单位更新
        if (column == pickerViews.length - 1) {
            unitRange.selected = index;

            if (index == 0) {//单位-cm

                // Converts the current feet and inches to whole centimetres. For example, 5' 7" is
                // 170.18 cm before rounding.
                selectedHeight = HeightConverter.round(HeightConverter.feetInchesToCm(getValue(0), getValue(1)));
                heightRange.selected = selectedHeight;

                setPickers(heightRange, unitRange);
            } else { //单位-inch
                // The result is read as {feet, inches}.
                int[] arr = HeightConverter.cmToFeetInches(getValue(0));
                selectedFeet = arr[0];
                selectedInches = arr[1];

                feetInchesRanges[0].selected = selectedFeet;
                feetInchesRanges[1].selected = selectedInches;

                setPickers(feetInchesRanges[0], feetInchesRanges[1], unitRange);
            }
        }
    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        // Columns 0 and 1 are reported as feet and inches. The listener is optional, and the
        // dialog closes either way.
        if (heightListener != null) {
            int feet = getValue(0);
            int inches = getValue(1);

            heightListener.onHeightSet(feet, inches);
        }
        dismiss();
    }


    public HeightPickerDialog(Context context) {
        super(context);
    }

    public interface OnHeightSetListener {
        void onHeightSet(int feet, int inch);
    }

    public static class Builder extends heightDataPickerDialog.Builder<HeightPickerDialog> {
        HeightPickerDialog.OnHeightSetListener heightListener;

        /**
         * The centimetre range defaults to 30–240.
         */
        int maxHeight = 240;
        int minHeight = 30;

        @Override
        public HeightPickerDialog build() {
            HeightPickerDialog dialog = new HeightPickerDialog(context);
            dialog.themeColor = themeColor;
            dialog.heightListener = heightListener;

            //配置身高范围
            heightDataPickerDialog.ColumnConfig heightRange = new heightDataPickerDialog.ColumnConfig();
            heightRange.max = maxHeight;
            heightRange.selected = HeightPickerDialog.selectedHeight;
            heightRange.min = minHeight;
            dialog.heightRange = heightRange;

            //配置单位范围
            heightDataPickerDialog.ColumnConfig unitRange;

            // A metric-only build always shows cm. Otherwise the saved height unit picks the
            // single unit label.
            if (AppSettings.isMetricOnly()) {
                unitRange = new heightDataPickerDialog.ColumnConfig(new String[]{"cm"});
            } else {
                if (com.torravel.foreign.measure.UnitPreferences.instance.getHeightUnit().equals("cm")) {
                    unitRange = new heightDataPickerDialog.ColumnConfig(new String[]{"cm"});
                } else {
                    unitRange = new heightDataPickerDialog.ColumnConfig(new String[]{"inch"});
                }
            }

            unitRange.selected = HeightPickerDialog.unit.equals("cm") ? 0 : 1;
            // Kept statically so onColumnChanged can reuse it when rebuilding the columns.
            HeightPickerDialog.unitRange = unitRange;

            //配置英尺范围
            heightDataPickerDialog.ColumnConfig feetRange = new heightDataPickerDialog.ColumnConfig();
            // Feet run 1–7 and inches 0–11. Twelve inches would be the next foot.
            feetRange.max = 7;
            feetRange.selected = HeightPickerDialog.selectedFeet;
            feetRange.min = 1;
            feetRange.suffix = "'";

            //配置英寸范围
            heightDataPickerDialog.ColumnConfig inchesRange = new heightDataPickerDialog.ColumnConfig();
            inchesRange.max = 11;
            inchesRange.selected = HeightPickerDialog.selectedInches;
            inchesRange.min = 0;
            inchesRange.suffix = "\"";

            dialog.feetInchesRanges = new heightDataPickerDialog.ColumnConfig[]{feetRange, inchesRange};

            // The initial layout follows the static unit: "cm" gives two columns, anything else
            // three.
            if (HeightPickerDialog.unit.equals("cm")) {
                dialog.setPickers(heightRange, unitRange);
            } else {
                dialog.setPickers(feetRange, inchesRange, unitRange);
            }
            return dialog;
        }

        /**
         * Writes the static fields, so the values also apply to later dialogs.
         */
        public HeightPickerDialog.Builder setSelectedFeetInches(int feet, int inches) {
            HeightPickerDialog.selectedFeet = feet;
            HeightPickerDialog.selectedInches = inches;
            return this;
        }

        public HeightPickerDialog.Builder setSelectedHeight(int selectedHeight) {
            HeightPickerDialog.selectedHeight = selectedHeight;
            return this;
        }

        public HeightPickerDialog.Builder setUnit(String unit) {
            HeightPickerDialog.unit = unit;
            return this;
        }

        public HeightPickerDialog.Builder setHeightListener(HeightPickerDialog.OnHeightSetListener heightListener) {
            this.heightListener = heightListener;
            return this;
        }

        public HeightPickerDialog.Builder setMinHeight(int minHeight) {
            this.minHeight = minHeight;
            return this;
        }

        public HeightPickerDialog.Builder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }
    }
}
