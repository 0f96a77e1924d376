/*
 * Bottom-anchored dialog that lays out a row of equal-width picker columns from PickerConfig
 * entries and reports changes by column index. setupPickers builds either a WheelView or a
 * NumberPicker per entry, stores it in pickerViews and registers this dialog as its listener. Both
 * callbacks find the column by identity and forward to onPickerValueChanged for subclasses.
 * themeColor must be set before setupPickers, which reads it, and the get/set helpers need
 * setupPickers to have run. An optional AM/PM label follows the first column and tracks its hour
 * value.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.numberpicker.NumberPicker;

import java.util.Arrays;

import logging.LogUtils;

public abstract class BaseDataPickerDialog extends Dialog implements NumberPicker.OnValueChangeListener,
        WheelView.OnWheelViewListener {
    @BindView (R.id.pickerContainer)
    protected LinearLayout pickerContainer;
    @BindView (R.id.confirmBtn)
    protected Button birthdayBtn;
    @BindView (R.id.dialogContainer)
    protected LinearLayout dialogContainer;
    @BindView (R.id.buttonBar)
    protected ViewGroup buttonBar;

    protected int themeColor;
    protected boolean showAmPm;
    protected View[] pickerViews;
    protected TextView ampmLabel;

    /**
     * setContentView must come first, because ButterKnife.bind looks up views in that layout. The
     * window is then pinned to the bottom at full width.
     */
    public BaseDataPickerDialog (Context context) {
        super (context, R.style.pickerDialog);
        setContentView (R.layout.data_picker_base_dialog);
        ButterKnife.bind (this);
        Window w = getWindow();
        w.setGravity (Gravity.BOTTOM);
        w.setWindowAnimations (R.style.bottomDialogAnimation);
        w.setLayout (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * @param separate start with 0
     */
    protected void onPickerValueChanged (int separate, int value) {
    }

    @OnClick (R.id.cancelBtn)
    public void onCancelClick() {
        dismiss();
    }

    /**
     * A NumberPicker column yields its value; a WheelView column yields its selected index, not
     * the displayed string.
     */
    protected int getPickerValue (int index) {
        return pickerViews[index] instanceof NumberPicker ? ((NumberPicker) pickerViews[index]).getValue() :
                ((WheelView) pickerViews[index]).getSelectedIndex();
    }

    @Override
    public void onSelected (WheelView view, int newIndex, String digitValue) {
        // Matches by reference, and only the first column holding that exact view is reported.
        for (int i = 0; i < pickerViews.length; i++) {
            if (pickerViews[i] == view) {
                onPickerValueChanged (i, newIndex);
                break;
            }
        }
    }

    @Override
    public void onValueChange (NumberPicker NumberPicker, int oldVal, int newVal, EditText et) {
        for (int i = 0; i < pickerViews.length; i++) {
            if (pickerViews[i] == NumberPicker) {
                // Flag 0 marks the first column, because setupPickers sets each NumberPicker's
                // flag to its index. Its value is read as an hour from 0 to 23: 12 through 23 show
                // PM, so 13 shows PM with the hour label 01.
                if (showAmPm && ampmLabel != null && NumberPicker.getFlag() == 0) {
                    ampmLabel.setText (newVal >= 12 ? "PM" : "AM");
                }
                LogUtils.log ("BaseDataPickerDialog", "onValueChange--NumberPicker:" + newVal);
                onPickerValueChanged (i, newVal);
                break;
            }
        }
    }

    View createDivider (Context context) {
        ImageView div = new ImageView (context);
        div.setImageResource (R.drawable.picker_line);
        div.setBackgroundColor (themeColor);
        return div;
    }

    /**
     * Columns are added left to right, with a themed divider before each one except the first.
     * With showAmPm the label sits between column 0 and the divider before column 1, so a single
     * column never shows it.
     */
    protected void setupPickers (boolean showAmPm, PickerConfig... pickerConfigArr) {
        this.showAmPm = showAmPm;
        buttonBar.setBackgroundColor (themeColor);
        pickerViews = new View[pickerConfigArr.length];
        if (showAmPm) {
            ampmLabel = new TextView (getContext());
            // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height.
            ampmLabel.setLayoutParams (new ViewGroup.LayoutParams (-2, -1));
            ampmLabel.setTextColor (themeColor);
            ampmLabel.setGravity (Gravity.CENTER);
            ampmLabel.setPadding (0, 0, display.DisplayUtils.dpToPx (5f), 0);
            ampmLabel.setText ("ssssss");
        }
        for (int i = 0; i < pickerConfigArr.length; i++) {
            if (i != 0) {
                if (showAmPm && i == 1) {
                    if (ampmLabel != null) {
                        pickerContainer.addView (ampmLabel);
                    }
                }
                pickerContainer.addView (createDivider (getContext()));
            }

            PickerConfig pickerConfig = pickerConfigArr[i];
            ViewGroup picker;
            // A non-null displayedValues selects a WheelView, and curValue is used as the selected
            // item index. minValue, maxValue and label are ignored for that column.
            if (pickerConfig.displayedValues != null) {
                WheelView p = new WheelView (getContext());
                p.setOnWheelViewListener (this);
                p.setSelectedColor (themeColor);
                p.setItems (Arrays.asList (pickerConfig.displayedValues));
                p.setSelection (pickerConfig.curValue);
                picker = p;
            } else {
                NumberPicker p = new NumberPicker (getContext());
                p.setFlag (i);
                p.setFocusable (true);
                p.setFocusableInTouchMode (true);
                p.setLabel (pickerConfig.label);
                p.setMaxValue (pickerConfig.maxValue);
                p.setMinValue (pickerConfig.minValue);
                p.setCurValue (pickerConfig.curValue);
                // In AM/PM mode the first NumberPicker shows hourLabels instead of raw numbers.
                // For example, value 15 displays 03 and the label reads PM.
                if (showAmPm && i == 0) {
                    p.setDisplayedValues (hourLabels);
                    ampmLabel.setText (pickerConfig.curValue >= 12 ? "PM" : "AM");
                }
                p.setThemeColor (themeColor);

                p.setOnValueChangedListener (this);
                p.setBackgroundID (0);
                picker = p;

            }
            // Zero width with weight 1 shares the row equally among the columns. Height is fixed
            // at 200dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams (0, display.DisplayUtils.dpToPx (200f));
            params.weight = 1;
            picker.setLayoutParams (params);
            pickerContainer.addView (picker);
            pickerViews[i] = picker;
        }
    }

    protected void setupPickers (PickerConfig... pickerConfigArr) {
        setupPickers (false, pickerConfigArr);
    }

    // 12-hour labels shown for hour values 0-23
    String[] hourLabels = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "01", "02",
            "03", "04", "05", "06", "07", "08", "09", "10", "11"};

    /**
     * Describes one column. The no-argument form gives a NumberPicker with range 0 to 0 and an
     * empty label until its public fields are set.
     */
    protected static class PickerConfig {
        String[] displayedValues;
        public int minValue;
        public int maxValue;
        public int curValue;
        public String label = "";

        public PickerConfig() {
        }

        public PickerConfig (String[] displayedValues) {
            this.displayedValues = displayedValues;
        }
    }


    /**
     * These setters act only on NumberPicker columns and do nothing for WheelView ones. An index
     * outside pickerViews throws.
     */
    protected void setPickerValue (int index, int value) {
        if (pickerViews[index] instanceof NumberPicker)
            ((NumberPicker) pickerViews[index]).setCurValue (value);
    }

    protected void setPickerMinValue (int index, int value) {
        if (pickerViews[index] instanceof NumberPicker)
            ((NumberPicker) pickerViews[index]).setMinValue (value);
    }

    protected void setPickerMaxValue (int index, int value) {
        if (pickerViews[index] instanceof NumberPicker)
            ((NumberPicker) pickerViews[index]).setMaxValue (value);
    }

    /**
     * Holds shared settings for subclasses to use in build(). context and styleRes return the raw
     * Builder type, while setContext and setThemeColor keep Builder<D> for chaining.
     */
    public static abstract class Builder<D extends BaseDataPickerDialog> {
        protected Context context;
        protected int styleResId;
        protected int themeColor;

        public Builder context (Context context) {
            this.context = context;
            return this;
        }

        public Builder styleRes (int styleResId) {
            this.styleResId = styleResId;
            return this;
        }


        public Builder<D> setContext (Context context) {
            return context (context);
        }

        public Builder<D> setThemeColor (int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public abstract D build();
    }
}
