// Stand-in for the date-picker library's DatePickerController (not served here): the dialog side that says which dates can't be picked.
package com.dravanex.datepicklibarary.widget;

public interface DatePickerController {
    /** month counts from 0, as Calendar.MONTH does. */
    boolean isOutOfRange(int year, int month, int day);
}
