/*
 * A time dialog with two picker columns, hours 0–23 and minutes 0–59. The Builder creates the
 * dialog, copies the theme color and listener, and builds one PickerConfig per column. It then
 * calls buildLayout and setupPickers, in that order. On confirm, the dialog reads column 0 as the
 * hour and column 1 as the minute, passes both to the listener, and closes.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.enerplex.plus.R;

public class TimePickerDialog extends BaseDataPickerDialog {
    OnTimeSelectedListener listener;


    /**
     * Builds a horizontal row that fills the width (-1 is MATCH_PARENT) and is 30dp tall, with
     * 25dp side margins and a 20dp top margin. Its background is a 1dp outline in themeColor with
     * 5dp corners. Because the outline reads themeColor, build sets that field first.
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

    }

    public TimePickerDialog(Context context) {
        super(context);
    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        if (listener != null) {
            // The column order here matches the argument order in setupPickers: hour first, then
            // minute.
            int hour = getPickerValue(0);
            int minute = getPickerValue(1);
            listener.onTimeSelected(hour, minute);
        }
        dismiss();
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(int hour, int min);
    }

    public static class Builder extends BaseDataPickerDialog.Builder<TimePickerDialog> {
        /**
         * With no setters called, the dialog opens at 12:00 and passes true as setupPickers' first
         * argument.
         */
        int hour = 12;
        int minute = 0;
        boolean is24Hour = false;

        OnTimeSelectedListener listener;

        @Override
        public TimePickerDialog build() {
            TimePickerDialog alertDialog = new TimePickerDialog(context);

            alertDialog.themeColor = themeColor;
            alertDialog.listener = listener;

            PickerConfig hourPd = new PickerConfig();
            // The hour range is 0–23 whatever is24Hour is set to. The flag only changes the
            // boolean passed to setupPickers.
            hourPd.maxValue = 23;
            // The hour and minute are copied as given. Nothing here clamps them to the column
            // range.
            hourPd.curValue = hour;
            hourPd.minValue = 0;
            PickerConfig minutePd = new PickerConfig();
            minutePd.maxValue = 59;
            minutePd.curValue = minute;
            minutePd.minValue = 0;
            alertDialog.buildLayout();
            // is24Hour is negated before it is passed on. So the default false sends true, and
            // setIs24Hour(true) sends false.
            alertDialog.setupPickers(!is24Hour, hourPd, minutePd);

            return alertDialog;
        }

        public Builder setListener(OnTimeSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setHour(int hour) {
            this.hour = hour;
            return this;
        }

        public Builder setMinute(int minute) {
            this.minute = minute;
            return this;
        }

        public Builder setIs24Hour(boolean is24Hour) {
            this.is24Hour = is24Hour;
            return this;
        }
    }
}
