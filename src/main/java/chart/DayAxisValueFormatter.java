/*
 * Turns chart x values into date labels: each x value is an index into the dates array, and only
 * indices from startIndex to endIndex get a label. The first label in range shows the full
 * context. Later labels are compared with lastDate, the date labelled just before, and show only
 * what changed. Call setDates before setStartIndex or setEndIndex, because those setters read the
 * array. Each setter clears lastDate, and the labels depend on the order in which values are asked
 * for.
 */
package chart;

import android.content.Context;

import com.enerplex.plus.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.torravel.foreign.domain.other.data.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import logging.LogUtils;

public class DayAxisValueFormatter implements IAxisValueFormatter {
    private Chart<?> chart;
    private int startIndex;
    private int endIndex;
    private Date[] dates;
    /**
     * Date of the previous label, checked by getFormattedValue to pick the short or full form;
     * null means the next label uses the full form.
     */
    private Date lastDate;
    /**
     * 2 selects month-and-year labels; any other value selects day-based labels.
     */
    private int mode;
    private Date startDate;
    private Context context;
    private Date pendingDate;

    public DayAxisValueFormatter(Context ct, Chart<?> chart, int dataMode) {
        context = ct;
        this.chart = chart;
        mode = dataMode;
    }
    private static String formatMonthDay(Date date) {
        Locale locale = Locale.getDefault();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日", locale);
        return dateFormat.format(date);
    }
    /**
     * Walks months from January, adding each month's length until the running total reaches
     * offset; offset 40 adds 31 then 29 (2016) and returns 1, and offset 0 returns 0.
     */
    private int monthForOffset(int offset) {
        int currentOffset = 0;
        int month = -1;

        while (currentOffset < offset) {
            month++;
            if (month >= 12) {
                month = 0;
            }
            currentOffset += daysInMonth(month, yearForOffset(currentOffset));
        }

        return Math.max(month, 0);
    }
    /**
     * Subtracts the lengths of the months before month from offset; offset 40 with month 1 gives
     * 40 - 31 = 9.
     */
    private int dayOfMonthAt(int offset, int month) {
        int currentOffset = 0;
        for (int i = 0; i < month; i++) {
            int year = yearForOffset(currentOffset);
            currentOffset += daysInMonth(i % 12, year);
        }

        return offset - currentOffset;
    }

    private Date addDays(Date date, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar.getTime();
    }

    private int getDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
    private int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }
    private int getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MONTH);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Bounds check before indexing; the cast below truncates, so 2.7 reads dates[2].
        if (value >= dates.length || value < 0) {
            return "";
        }
        Date date = dates[(int) value];

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Compares the float itself, so with endIndex 5 a value of 5.5 gives an empty label even
        // though it maps to dates[5].
        if (value < startIndex || value > endIndex) {
            return "";
        }
        // Exact match only; this label seeds lastDate.
        if (value == startIndex) {
            lastDate = date;
            if(mode == 2){
                int getMonth = getMonth(date) + 1;
                int getYear = getYear(date);
                String showDate = getMonth + "\n" + getYear;
                LogUtils.log("NewChartDayAxisValueFormatter", "year--X轴的最小showDate:" + showDate);
                return showDate;
            }else{
                int getDay = getDayOfMonth(date);
                String showDate = getDay + "\n" + DateUtils.formatWithPattern(date, context.getResources().getString(R.string.date_format_year_month));
                LogUtils.log("NewChartDayAxisValueFormatter", "X轴的最小showDate:" + showDate);
                return showDate;
            }
        } else if (lastDate != null && (getYear(date) == getYear(lastDate))) {
            if (getMonth(date) == getMonth(lastDate)){
                lastDate = date;
                String showDate = "" + getDayOfMonth(date);
                LogUtils.log("NewChartDayAxisValueFormatter", "sameMath--showDate:" + showDate);
                return showDate;
            }else{
                lastDate = date;
                if(mode == 2){
                    String showDate = Integer.toString(c.get(Calendar.MONTH) + 1);
                    LogUtils.log("NewChartDayAxisValueFormatter", "year--showDate:" + showDate);
                    return showDate;
                }else{
                    String showDate = getDayOfMonth(date) + "\n" + (getMonth(date) + 1);
                    LogUtils.log("NewChartDayAxisValueFormatter", "showDate:" + showDate);
                    return showDate;
                }
            }

        } else {
            // Reached when lastDate is null or the year changed, so a new year repeats the full
            // form.
            lastDate = date;
            if(mode == 2){
                int getMonth = getMonth(date) + 1;
                int getYear = getYear(date);
                String showDate = getMonth + "\n" + getYear;
                LogUtils.log("NewChartDayAxisValueFormatter", "year--showDate:" + showDate);
                return showDate;
            }else{
                int getDay = getDayOfMonth(date);
                String showDate = getDay + "\n" + DateUtils.formatWithPattern(date, context.getResources().getString(R.string.date_format_year_month));
                LogUtils.log("NewChartDayAxisValueFormatter", "showDate:" + showDate);
                return showDate;
            }

        }
    }
    /**
     * Throws ArrayIndexOutOfBoundsException if startIndex is outside dates.
     */
    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
        lastDate = null;
        startDate = dates[startIndex];
    }
    public void setDates(Date[] dates) {
        this.dates = dates;
        lastDate = null;
    }
    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
        lastDate = null;
        startDate = dates[endIndex];
    }

    /**
     * Fixed cumulative thresholds: offset 400 is past 366 but within 730, giving 2017; above 1458
     * gives 2020.
     */
    private int yearForOffset(int offset) {
        if (offset <= 366) {
            return 2016;
        }
        if (offset <= 366 + 364) {
            return 2017;
        }

        if (offset <= 366 + 364 + 364) {
            return 2018;
        }
        if (offset <= 366 + 364 + 364 + 364) {
            return 2019;
        }
        return 2020;
    }

    /**
     * month is zero-based, so 1 is February, which gets 29 days only in 2016 and 2020.
     */
    private int daysInMonth(int month, int year) {
        if (month == 1) {
            return (year == 2016 || year == 2020) ? 29 : 28;
        }
        if (month == 3 || month == 5 || month == 8 || month == 10) {
            return 30;
        }
        return 31;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
