/*
 * Holds one month's title and its list of day cells, both stored and returned as given.
 */
package com.torravel.foreign.calendar;

import java.util.List;

public class CalendarMonth {
    private String title;
    private List<CalendarDay> days;

    public String getTitle() {
        return title;
    }

    public List<CalendarDay> getDays() {
        return days;
    }

    public void setDays(List<CalendarDay> days) {
        this.days = days;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
