package com.torravel.foreign.system.model;

import java.util.Locale;

/**
 * A weigh-in reminder clock: its "HH:mm" time and whether it is on. hour and minute hold a time
 * just picked, before it is formatted into time.
 */
public class ClockModel {
    public String time;
    public boolean enabled;
    public int hour;
    public int minute;

    /** hour and minute as "HH:mm", e.g. 7 and 5 give "07:05". */
    public String formatTime() {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    /** hour and minute on a 12-hour clock, e.g. 13 and 5 give "1:05" and 0 and 30 give "12:30". */
    public String get12HourTime() {
        int h = hour % 12 == 0 ? 12 : hour % 12;
        return String.format(Locale.US, "%d:%02d", h, minute);
    }

    /** An "HH:mm" time on a 12-hour clock, e.g. "18:05" gives "6:05"; the AM/PM mark is not added. */
    public String to12HourTime(String time) {
        String[] parts = time.split(":");
        int h = Integer.parseInt(parts[0].trim());
        int h12 = h % 12 == 0 ? 12 : h % 12;
        return String.format(Locale.US, "%d:%02d", h12, Integer.parseInt(parts[1].trim()));
    }

    /**
     * A time as shown ("HH:mm", or "h:mm AM"/"h:mm PM") back to "HH:mm", e.g. "6:05 PM" gives
     * "18:05" and "12:30 AM" gives "00:30".
     */
    public String parseDisplayTime(String shown) {
        String text = shown.trim();
        boolean pm = text.endsWith("PM");
        boolean am = text.endsWith("AM");
        if (pm || am) {
            text = text.substring(0, text.length() - 2).trim();
        }
        String[] parts = text.split(":");
        int h = Integer.parseInt(parts[0].trim());
        int m = Integer.parseInt(parts[1].trim());
        if (pm && h < 12) h += 12;
        if (am && h == 12) h = 0;
        return String.format(Locale.US, "%02d:%02d", h, m);
    }

    /** Whether the reminder is on (the name the weigh reminder screen reads). */
    public boolean isOpen() {
        return enabled;
    }
}
