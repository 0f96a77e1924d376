/*
 * Three equal-width wheels sit side by side: day, hour and minute. The day wheel's value is a day
 * index counted from `firstDay`, the local midnight `years` years before today, and it shows
 * `yyyy-MM-dd` labels. `getTimeMillis` builds a time from the index and the hour and minute.
 * `setTimeMillis` splits a time back into those three values. `setTimeOffset` rebuilds the day
 * range and keeps the picked time.
 */
package com.torravel.foreign.measure.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Picks a time as wheels: the day (from timeOffset years back to a year ahead), the hour and the
 * minute. Every turn of a wheel reports the picked time to the listener.
 */
public class PickTimeView extends LinearLayout {

    /** Hears the picked time (epoch milliseconds). */
    public interface OnSelectedChangeListener {
        void onSelected(PickTimeView view, long timeMillis);
    }

    /**
     * One day in milliseconds.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    /**
     * The local midnight that day index 0 stands for.
     */
    private long firstDay;
    private int viewType;
    private OnSelectedChangeListener listener;

    public PickTimeView(Context context) {
        this(context, null);
    }

    public PickTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        dayPicker = addWheel();
        hourPicker = addWheel();
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        minutePicker = addWheel();
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        // At this point the day wheel's maximum is still 0, so the first range is built around the
        // current time.
        setTimeOffset(1);
    }

    private NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(getContext());
        // Each wheel reports the combined time from all three wheels, not just its own value.
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener != null) {
                listener.onSelected(this, getTimeMillis());
            }
        });
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** The wheels shown: 2 is day, hour and minute (the only kind this view draws). */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /** The day wheel reaches this many years back (and one year ahead). */
    public void setTimeOffset(int years) {
        // An existing range keeps the picked time across the rebuild; the first call uses now.
        long picked = dayPicker.getMaxValue() > 0 ? getTimeMillis() : System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long today = c.getTimeInMillis();
        c.add(Calendar.YEAR, -years);
        firstDay = c.getTimeInMillis();
        // Whole days from `firstDay` to today, plus a year ahead. Example with `years = 1`: 365
        // days back plus 365 gives indices 0 to 730.
        int days = (int) ((today - firstDay) / DAY) + 365;
        String[] labels = new String[days + 1];
        for (int i = 0; i <= days; i++) {
            // Each label is taken at noon of its day, so an hour's shift at midnight can't give it
            // the neighbouring date.
            labels[i] = android.text.format.DateFormat.format("yyyy-MM-dd", firstDay + i * DAY + DAY / 2).toString();
        }
        // The old labels are cleared before the range changes, so they are never matched against a
        // range of another size.
        dayPicker.setDisplayedValues(null);
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(days);
        dayPicker.setDisplayedValues(labels);
        setTimeMillis(picked);
    }

    public void setTimeMillis(long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // The index is rounded to the nearest day, so a span that is an hour off a whole day still
        // gives the right index. Example: a time three days after `firstDay` at 15:30 gives day 3,
        // hour 15, minute 30.
        dayPicker.setValue((int) Math.round((c.getTimeInMillis() - firstDay) / (double) DAY));
        hourPicker.setValue(hour);
        minutePicker.setValue(minute);
    }

    public long getTimeMillis() {
        Calendar c = Calendar.getInstance();
        // The calculation starts from noon of the indexed day, then sets the hour and minute.
        // Example: index 2, hour 8, minute 5 gives 08:05:00 two dates after `firstDay`.
        c.setTimeInMillis(firstDay + dayPicker.getValue() * DAY + DAY / 2);
        c.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        c.set(Calendar.MINUTE, minutePicker.getValue());
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public void setThemeColor(int color) {
        for (NumberPicker wheel : new NumberPicker[]{dayPicker, hourPicker, minutePicker}) {
            // `NumberPicker` text colour can only be set from API 29. On earlier versions the
            // wheels keep their colour.
            if (android.os.Build.VERSION.SDK_INT >= 29) {
                wheel.setTextColor(color);
            }
        }
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.listener = listener;
    }
}
