/*
 * Lets the user pick a height either in centimetres or as feet and inches, with the last column
 * switching the unit. The selections, the unit and the unit column config live in static fields,
 * so they carry over between dialogs, and the Builder's setters write them directly. When the unit
 * column changes, onPickerValueChanged converts the current values with HeightConverter and
 * rebuilds the columns through setupPickers from the ranges that build stored on the instance.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;

import butterknife.OnClick;

import com.enerplex.plus.R;

import flavor.FlavorConfig;

import converter.HeightConverter;

public class HeightPickerDialog extends BaseDataPickerDialog {

    /**
     * Static, so every instance shares it and the next dialog starts from it.
     */
    static int selectedHeight = 170;

    static int selectedFeet = 3;
    static int selectedInches = 11;

    static String unit = "cm";
    /**
     * Static, so the latest build replaces the config that any open dialog reads in
     * onPickerValueChanged.
     */
    static PickerConfig unitRange;//单位范围配置


    HeightPickerDialog.OnHeightSelectedListener heightListener;

    BaseDataPickerDialog.PickerConfig heightRange;//身高范围配置
    BaseDataPickerDialog.PickerConfig[] feetInchesRanges;//英尺英寸范围配置

    /**
     * Only the last column, the unit, has an effect. Index 0 turns the feet and inches in columns
     * 0 and 1 into rounded centimetres; any other index turns column 0's centimetres into feet and
     * inches. The results become the current values of the stored ranges before the columns are
     * rebuilt, so the chosen height carries across the unit change.
     */
    @Override
    protected void onPickerValueChanged(int column, int index) {
        //检测单位更新
        if (column == pickerViews.length - 1) {
            unitRange.curValue = index;

            if (index == 0) {//单位-cm

                selectedHeight = HeightConverter.round(HeightConverter.feetInchesToCm(getPickerValue(0), getPickerValue(1)));
                heightRange.curValue = selectedHeight;

                // Rebuilding changes the column count, three to two here and two to three in the
                // other branch, and the unit column stays last each time.
                setupPickers(heightRange, unitRange);
            } else { //单位-inch
                int[] arr = HeightConverter.cmToFeetInches(getPickerValue(0));
                selectedFeet = arr[0];
                selectedInches = arr[1];

                feetInchesRanges[0].curValue = selectedFeet;
                feetInchesRanges[1].curValue = selectedInches;

                setupPickers(feetInchesRanges[0], feetInchesRanges[1], unitRange);
            }
        }
    }

    /**
     * Column 0 is sent as feet and column 1 as inches, whichever unit is shown.
     */
    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        if (heightListener != null) {
            int feet = getPickerValue(0);
            int inches = getPickerValue(1);

            heightListener.onHeightSelected(feet, inches);
        }
        dismiss();
    }


    public HeightPickerDialog(Context context) {
        super(context);
    }

    public interface OnHeightSelectedListener {
        void onHeightSelected(int feet, int inch);
    }

    public static class Builder extends BaseDataPickerDialog.Builder<HeightPickerDialog> {
        HeightPickerDialog.OnHeightSelectedListener heightListener;

        /**
         * Centimetre column limits, 30 to 240 unless the setters change them.
         */
        int maxHeight = 240;
        int minHeight = 30;

        @Override
        public HeightPickerDialog build() {
            HeightPickerDialog dialog = new HeightPickerDialog(context);
            dialog.themeColor = themeColor;
            dialog.heightListener = heightListener;

            //配置身高范围
            BaseDataPickerDialog.PickerConfig heightRange = new BaseDataPickerDialog.PickerConfig();
            heightRange.maxValue = maxHeight;
            heightRange.curValue = HeightPickerDialog.selectedHeight;
            heightRange.minValue = minHeight;
            dialog.heightRange = heightRange;

            //配置单位范围
            BaseDataPickerDialog.PickerConfig unitRange;

            // The unit column holds one label: "cm" for metric-only flavors, otherwise the stored
            // unit_height setting, which defaults to "inch".
            if (FlavorConfig.isMetricOnly()) {
                unitRange = new BaseDataPickerDialog.PickerConfig(new String[]{"cm"});
            } else {
                if (com.torravel.foreign.domain.other.config.ConfigStore.INSTANCE.getString("unit_height", "inch", 0L).equals("cm")) {
                    unitRange = new BaseDataPickerDialog.PickerConfig(new String[]{"cm"});
                } else {
                    unitRange = new BaseDataPickerDialog.PickerConfig(new String[]{"inch"});
                }
            }

            // The current index comes from the static unit: 0 for "cm" and 1 for any other value.
            unitRange.curValue = HeightPickerDialog.unit.equals("cm") ? 0 : 1;
            HeightPickerDialog.unitRange = unitRange;

            //配置英尺范围
            BaseDataPickerDialog.PickerConfig feetRange = new BaseDataPickerDialog.PickerConfig();
            // Feet run from 1 to 7 and inches from 0 to 11, and the labels mark each column.
            feetRange.maxValue = 7;
            feetRange.curValue = HeightPickerDialog.selectedFeet;
            feetRange.minValue = 1;
            feetRange.label = "'";

            //配置英寸范围
            BaseDataPickerDialog.PickerConfig inchesRange = new BaseDataPickerDialog.PickerConfig();
            inchesRange.maxValue = 11;
            inchesRange.curValue = HeightPickerDialog.selectedInches;
            inchesRange.minValue = 0;
            inchesRange.label = "\"";

            dialog.feetInchesRanges = new BaseDataPickerDialog.PickerConfig[]{feetRange, inchesRange};

            // The first columns follow the static unit: "cm" gives height plus unit, and any other
            // value gives feet, inches and unit.
            if (HeightPickerDialog.unit.equals("cm")) {
                dialog.setupPickers(heightRange, unitRange);
            } else {
                dialog.setupPickers(feetRange, inchesRange, unitRange);
            }
            return dialog;
        }

        /**
         * Writes static fields, so these values also become the defaults for later dialogs.
         */
        public HeightPickerDialog.Builder setFeetAndInches(int feet, int inches) {
            HeightPickerDialog.selectedFeet = feet;
            HeightPickerDialog.selectedInches = inches;
            return this;
        }

        public HeightPickerDialog.Builder setCentimeters(int selectedHeight) {
            HeightPickerDialog.selectedHeight = selectedHeight;
            return this;
        }

        public HeightPickerDialog.Builder setUnit(String unit) {
            HeightPickerDialog.unit = unit;
            return this;
        }

        public HeightPickerDialog.Builder setListener(HeightPickerDialog.OnHeightSelectedListener heightListener) {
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
