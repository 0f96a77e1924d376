/*
 * Replaces the text of window-state-change accessibility events with a stored date, formatted with
 * weekday, date and year; setDateMillis should run before such an event so it carries the intended
 * date.
 */
package com.dravanex.datepicklibarary.widget;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ViewAnimator;

/**
 * A ViewAnimator which reports the date specified by {@link #setDateMillis}
 * in window state change accessibility events
 */
public class AccessibleDateAnimator extends ViewAnimator {
    private long dateMillis;

    public AccessibleDateAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDateMillis(long dateMillis) {
        this.dateMillis = dateMillis;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            // Prior text is cleared so only the date is spoken, and returning here skips the
            // superclass dispatch to children.
            event.getText().clear();
            int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR |
                DateUtils.FORMAT_SHOW_WEEKDAY;
            String selectedDate = DateUtils.formatDateTime(getContext(), dateMillis,
                flags);
            event.getText().add(selectedDate);
            return true;
        }
        return super.dispatchPopulateAccessibilityEvent(event);
    }
}
