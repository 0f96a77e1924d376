/*
 * Mutable state for one cell of a month grid: display text, day number, two date strings, an int
 * colour, and flags for month membership, selection, marking, today, weekend, range, and days
 * after today. All state is set through independent setters with no checks, so whoever fills the
 * cell must keep the flags consistent. isSelectable, isRangeStart and isRangeEnd are derived from
 * stored flags rather than kept as extra fields.
 */
package com.torravel.foreign.calendar;

public class CalendarDay {
    /**
     * False for padding cells outside the month, and such cells always fail isSelectable.
     */
    private boolean inMonth;
    private String text;
    /**
     * The numeric day of the month, which is 0 until setDay is called.
     */
    private int day;
    private boolean current;
    private boolean weekend;
    private String date;
    private boolean marked;
    private boolean selected;
    private boolean today;
    /**
     * Stays 0 unless setIndex is called; the class does not derive it.
     */
    private int index = 0;

    public String getText() {
        return text;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setInMonth(boolean inMonth) {
        this.inMonth = inMonth;
    }

    public String getDate() {
        return date;
    }

    public int getDay() {
        return day;
    }

    public int getIndex() {
        return index;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isInMonth() {
        return inMonth;
    }

    public boolean isCurrent() {
        return current;
    }

    public boolean isMarked() {
        return marked;
    }

    public boolean isWeekend() {
        return weekend;
    }

    public boolean isToday() {
        return today;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setWeekend(boolean weekend) {
        this.weekend = weekend;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private String fullDate;
    private boolean inRange;
    /**
     * A raw int colour value, stored and returned unchanged; 0 until set.
     */
    private int textColor;
    /**
     * Used only in isSelectable: a cell with inMonth true and afterToday false can be picked,
     * while afterToday true blocks it whatever the other flags say.
     */
    private boolean afterToday;
    /**
     * sunday and saturday have setters but no getters, and are read only through isRangeStart and
     * isRangeEnd; they are set apart from weekend.
     */
    private boolean sunday;
    private boolean saturday;

    /** The day as unpadded "yyyy-M-d"; empty for the blank cells before the 1st. */
    public String getFullDate() {
        return fullDate;
    }

    public void setFullDate(String fullDate) {
        this.fullDate = fullDate;
    }

    public void setInRange(boolean inRange) {
        this.inRange = inRange;
    }

    public boolean isInRange() {
        return inRange;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public boolean isAfterToday() {
        return afterToday;
    }

    public void setAfterToday(boolean afterToday) {
        this.afterToday = afterToday;
    }

    public void setSunday(boolean sunday) {
        this.sunday = sunday;
    }

    public void setSaturday(boolean saturday) {
        this.saturday = saturday;
    }

    /** A day of the month up to today can be picked; blank cells and later days can't. */
    public boolean isSelectable() {
        return inMonth && !afterToday;
    }

    /** An in-range day that opens its week row (Sunday). */
    public boolean isRangeStart() {
        // A Sunday inside the range gives true, but a Sunday outside it gives false.
        return inRange && sunday;
    }

    /** An in-range day that closes its week row (Saturday). */
    public boolean isRangeEnd() {
        return inRange && saturday;
    }
}
