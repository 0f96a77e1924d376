/*
 * Static helpers that turn hyphen-separated date strings into display text, weekday numbers, day
 * counts and Date or Calendar objects. Each method builds its own SimpleDateFormat, so calls share
 * no formatter state. getWeekdayName, getDayOfWeek, parseDate and parseCalendar parse in the
 * default time zone, while daysBetween parses in UTC. Parse failures give "" or null instead of an
 * exception, while the two format methods split the string without parsing it.
 */
package com.torravel.foreign.calendar;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    /**
     * Splits on "-" without parsing, so the parts stay as written: "a-b-c" gives "b月c日". Input
     * with fewer than three parts throws ArrayIndexOutOfBoundsException.
     */
    public static String formatMonthDay(String date) {
        if (TextUtils.isEmpty(date)) {
            new Throwable();
        }
        return date.split("-")[1] + "月" + date.split("-")[2]+"日";
    }

    /**
     * Same splitting with the year kept: "a-b-c" gives "a年b月c日".
     */
    public static String formatFullDate(String date) {
        if (TextUtils.isEmpty(date)) {
            new Throwable();
        }
        return date.split("-")[0] + "年" + date.split("-")[1] + "月" + date.split("-")[2]+"日";
    }

    /**
     * Returns one weekday character for the date, or "" if the date does not parse.
     */
    public static String getWeekdayName(String date) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(simpleDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        String string = "";
        // Only one of the seven DAY_OF_WEEK tests can match, so the result is a single character.
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            string += "日";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            string += "一";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            string += "二";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            string += "三";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            string += "四";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            string += "五";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            string += "六";
        }
        return string;
    }

    /**
     * Returns start minus last in whole days, as text: a start one week after last gives "7", and
     * the reverse gives "-7".
     */
    public static String daysBetween(String start, String last) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // UTC has no daylight-saving shifts, so two midnights differ by an exact multiple of
        // 86,400,000 ms and the integer division is exact.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        long days;
        try {
            Date date = simpleDateFormat.parse(start);
            Date date2 = simpleDateFormat.parse(last);
            days = (date.getTime() - date2.getTime()) / (1000 * 3600 * 24);
        }catch (Exception e) {
            // Any failure, including an unparsable or null argument, yields "".
            return "";
        }
        return ""+days;
    }

    /**
     * Returns a Calendar.DAY_OF_WEEK value from 1 (SUNDAY) to 7 (SATURDAY).
     */
    public static int getDayOfWeek(String date) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(simpleDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Clears the time fields to give local midnight of the same day, as epoch milliseconds.
     */
    public static Long getStartOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    public static Date parseDate(String date) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // Callers must handle a null result for text that does not parse.
            return null;
        }
    }

    /**
     * Each call returns a new Calendar, or null if the text does not parse.
     */
    public static Calendar parseCalendar(String date) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(date));
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
