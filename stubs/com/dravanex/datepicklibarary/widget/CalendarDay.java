// Stand-in for the date-picker library's CalendarDay (not served here): one picked date, month counted from 0 as Calendar.MONTH does.
package com.dravanex.datepicklibarary.widget;

public class CalendarDay {
    int year;
    int month;
    int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
