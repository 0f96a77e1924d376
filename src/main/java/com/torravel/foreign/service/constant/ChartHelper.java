/*
 * Static helpers that turn a ChartPeriod into date arithmetic and labels for the charts: a label
 * for a period's start date, the last date a period covers, stepping a date by whole periods, and
 * mapping a date to a bucket index counted from a start date. Each method switches on the period,
 * so a null period throws NullPointerException. An unhandled period leaves the result at its
 * initial value, which is null for WEEK in formatPeriodLabel. A week here spans six days, which
 * getPeriodEnd and shiftDate both rely on.
 */
package com.torravel.foreign.service.constant;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.data.DateUtils;
import com.torravel.foreign.service.model.chart.ChartPeriod;

import java.util.Date;

public class ChartHelper {
    public static final String KEY_USER_ID = "key_user_id";
    public static final String KEY_IS_FRIEND = "key_is_friend";

    /**
     * YEAR gives the four-digit year followed by the localized year word; MONTH gives year and
     * month joined by a dash; WEEK is not handled and returns null.
     */
    public static String formatPeriodLabel(Context context, Date date, ChartPeriod period) {
        String title = null;
        switch (period) {
            case YEAR:
                title = DateUtils.formatWithPattern(date, "yyyy") + context.getResources().getString(R.string.ChartViewController_year);
                break;
            case MONTH:
                title = DateUtils.formatWithPattern(date, "yyyy-MM");
                break;
        }
        return title;
    }

    /**
     * Start dates are expected at a period's first day: adding one month then subtracting one day
     * turns the 1st into that month's last day, and WEEK ends five days after the start, giving a
     * six-day span.
     */
    public static Date getPeriodEnd(Date d, ChartPeriod period) {
        Date result = null;
        switch (period) {
            case MONTH:
                result = DateUtils.addDays(DateUtils.addMonths(d, 1), -1);
                break;
            case YEAR:
                result = DateUtils.addDays(DateUtils.addYears(d, 1), -1);
                break;
            case WEEK:
                result = DateUtils.addDays(d, 5);
                break;
        }
        return result;
    }

    public static Date shiftDate(Date date, ChartPeriod period, int i) {
        Date resultDate = null;
        switch (period) {
            case YEAR:
                resultDate = DateUtils.addYears(date, i);
                break;
            case MONTH:
                resultDate = DateUtils.addMonths(date, i);
                break;
            case WEEK:
                // Week steps are six days, so shifting by one lands on the day after
                // getPeriodEnd's five-day span ends.
                resultDate = DateUtils.addDays(date, i * 6);
                break;
        }
        return resultDate;
    }

    /**
     * Returns a zero-based bucket offset from start: one bucket per day for WEEK, six five-day
     * buckets per month for MONTH, and one bucket per two months for YEAR (six per year).
     */
    public static int getPeriodIndex(Date start, Date date, ChartPeriod period) {
        int result = 0;
        switch (period) {
            case WEEK:
                result = DateUtils.daysBetweenParsed(start, date);
                break;
            case MONTH:
                // each month is split into six groups of five days
                int monthIndex = DateUtils.monthsBetween(start, date);
                // Day 31 subtracts two so it joins days 26 to 30 in group 5 instead of opening a
                // seventh group: day 31 gives 29 / 5 = 5, day 12 in the second month gives 11 / 5
                // + 1 * 6 = 8.
                result = (date.getDate() < 31 ? date.getDate() - 1 : date.getDate() - 2) / 5
                        + monthIndex * 6;
                break;
            case YEAR:
                // Integer division pairs months, so month offsets 0 and 1 both give 0 and offset
                // 11 gives 5.
                result = DateUtils.monthsBetween(start, date) / 2;
                break;
        }
        return result;
    }
}
