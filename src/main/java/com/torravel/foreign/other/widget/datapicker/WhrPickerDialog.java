package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.enerplex.plus.R;

import util.UnitConverter;

public class WhrPickerDialog extends BaseDataPickerDialog {
    OnWhrSelectedListener listener;

    void buildLayout() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams linearLayoutLp = new LinearLayout.LayoutParams(-1, dimenutil.Dp.dp(30f));
        linearLayoutLp.leftMargin = dimenutil.Dp.dp(25f);
        linearLayoutLp.rightMargin = dimenutil.Dp.dp(25f);
        linearLayoutLp.topMargin = dimenutil.Dp.dp(20f);
        linearLayout.setLayoutParams(linearLayoutLp);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(dimenutil.Dp.dp(1f), themeColor);
        gradientDrawable.setCornerRadius(dimenutil.Dp.dp(5f));
        linearLayout.setBackground(gradientDrawable);

        String[] labels = {"腰围", "臀围"};
        for (int i = 0; i < labels.length; i++) {
            if (i != 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(themeColor);
                linearLayout.addView(divider, i * 2 - 1, new LinearLayout.LayoutParams(dimenutil.Dp.dp(1f), -1));
            }
            LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(0, -1);
            int padding = dimenutil.Dp.dp(15f);
            tvLp.weight = 1;
            tvLp.setMarginStart(padding);
            tvLp.setMarginEnd(padding);
            TextView tv = new TextView(getContext());
            tv.setText(labels[i]);
            tv.setTextSize(17);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(themeColor);
            tv.setPadding(padding, 0, padding, 0);
            tv.setTag(i);
            linearLayout.addView(tv, i * 2, tvLp);
        }

        dialogContainer.addView(linearLayout, 1);
    }

    public WhrPickerDialog(Context context) {
        super(context);
    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        if (listener != null) {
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
        int firstValue = 80;
        int secondValue = 90;
        float max = 180;
        float min = 30;
        String unit = "cm";
        OnWhrSelectedListener listener;


        @Override
        public WhrPickerDialog build() {
            if (unit.equals("inch")) {
                max = UnitConverter.cmToInch(max);
                min = UnitConverter.cmToInch(min);
                firstValue = (int) UnitConverter.cmToInch(firstValue);
                secondValue = (int) UnitConverter.cmToInch(secondValue);
            }
            WhrPickerDialog alertDialog = new WhrPickerDialog(context);
            alertDialog.themeColor = themeColor;
            alertDialog.listener = listener;
            BaseDataPickerDialog.PickerData pickerData1 = new BaseDataPickerDialog.PickerData();
            pickerData1.unit = unit;
            pickerData1.max = (int) max;
            pickerData1.current = firstValue;
            pickerData1.min = (int) min;

            BaseDataPickerDialog.PickerData pickerData2 = new BaseDataPickerDialog.PickerData();
            pickerData2.unit = unit;
            pickerData2.max = (int) max;
            pickerData2.current = secondValue;
            pickerData2.min = (int) min;
            alertDialog.buildLayout();
            alertDialog.setData(pickerData1, pickerData2);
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
