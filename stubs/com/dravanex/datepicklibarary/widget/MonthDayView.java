// Stand-in for the date-picker library's MonthDayView (not served here): only the height of the header row above a month's grid.
package com.dravanex.datepicklibarary.widget;

public final class MonthDayView {
    /** Pixels taken by the header row; the month grid shares the rest of the picker's height. */
    public static final int HEADER_HEIGHT = 30;

    private MonthDayView() {
    }
}
