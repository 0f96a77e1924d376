package com.torravel.foreign.other.widget.numberpicker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The picker dialogs' number column: the platform NumberPicker with a flag naming its column, a
 * unit label, the theme colour for its text and divider, and a value listener that also gets the
 * picker's text field.
 */
public class NumberPicker extends android.widget.NumberPicker {

    /** Whether single-digit values show with a leading zero ("07"), for every picker. */
    private static boolean addZero = true;

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal, EditText et);
    }

    private int flag;
    private String label = "";
    private int themeColor;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFormatter(value -> (addZero && value >= 0 && value < 10 ? "0" + value : String.valueOf(value))
                + (label.isEmpty() ? "" : " " + label));
    }

    public static void setAddZero(boolean addZero) {
        NumberPicker.addZero = addZero;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    /** The unit shown after each value ("cm", "kg"). */
    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public void setCurValue(int value) {
        setValue(value);
    }

    public void setThemeColor(int color) {
        this.themeColor = color;
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            setTextColor(color);
            setSelectionDividerHeight(getSelectionDividerHeight());
        }
        EditText text = textField();
        if (text != null) {
            text.setTextColor(color);
        }
    }

    public int getThemeColor() {
        return themeColor;
    }

    /** 0 leaves the picker without a background. */
    public void setBackgroundID(int resId) {
        if (resId == 0) {
            setBackground(new ColorDrawable(0));
        } else {
            setBackgroundResource(resId);
        }
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener(listener == null ? null
                : (picker, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal, textField()));
    }

    private EditText textField() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return null;
    }
}
