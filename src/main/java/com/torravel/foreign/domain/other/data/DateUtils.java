/*
 * Static date helpers for the app convert between Date values, epoch milliseconds or seconds, and
 * display or transfer strings. Most formatting and parsing calls loadLocale first. loadLocale
 * reads the stored language from ConfigStore on every call and writes it into the shared
 * currentLocale field, so a language change takes effect on the next call. Many helpers drop the
 * time of day by formatting to yyyy-MM-dd and parsing back, which yields local midnight. Other
 * helpers compute day, month and age differences, relative day labels, time-zone offsets and
 * future alarm times. Most string-producing methods catch exceptions and return an empty string,
 * and the parse helpers fall back to the current moment.
 */
package com.torravel.foreign.domain.other.data;

import android.content.Context;

import com.torravel.foreign.domain.other.config.ConfigStore;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import text.NumberUtils;

import logging.LogUtils;

/**
 * 日期工具类
 */
public class DateUtils {
    //==============  日期的格式 ===========================
    public static String DATE_TIME_CN_PATTERN = "yyyy年MM月dd日 HH:mm";
    /**
     * Used for full timestamps by formatDateTimeString, getNowDateTime and getTimePart, which
     * splits its output at the single space.
     */
    public static String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static String PATTERN_HM = "HH:mm";
    public static String PATTERN_MMM_DD = "MMM dd";
    /**
     * Compact patterns such as Hm, MdHm and MMMd read as skeletons for formatBestPattern, which
     * reorders them for the locale. Passed straight to SimpleDateFormat they would print fields
     * without padding.
     */
    public static String PATTERN_HM_COMPACT = "Hm";
    public static String PATTERN_MDHM = "MdHm";
    public static String PATTERN_YMD = "yyyy-MM-dd";
    public static String PATTERN_MMMDD = "MMMdd";
    public static String PATTERN_MMMD = "MMMd";
    public static String PATTERN_MD = "Md";
    public static String PATTERN_YYYY_MMM = "yyyy-MMM";
    public static String PATTERN_YYYYMMMD = "yyyyMMMd";  // 没有位数
    public static String PATTERN_YYYYMMM = "yyyyMMM";
    public static String PATTERN_YYYYMMMDD = "yyyyMMMdd";
    public static String PATTERN_HMS = "HH:mm:ss";
    public static final String PATTERN_DD_SLASH = "dd/MM/yyyy HH:mm";
    public static final String DATE_FORMAT_FULL = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT_JSON = "yyyy-MM-dd HH:mm:ss";
    public static String PATTERN_DD = "dd";

    /**
     * Indexed by Date.getDay(), which returns 0 for Sunday, so the array must start with Sunday.
     * These labels are Chinese whatever the locale.
     */
    public static String[] WEEKDAY_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * 86,400,000 fits in an int, so the int multiplication cannot overflow before it widens to
     * long.
     */
    public static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000;
    public static final int DAYS_PER_WEEK = 7;

    /**
     * These values equal java.text.DateFormat FULL, LONG, MEDIUM and SHORT, and DEFAULT is MEDIUM,
     * so callers can pass them as the style arguments of formatDate, formatDateTime and
     * formatTime.
     */
    public static final int STYLE_FULL = 0;
    public static final int STYLE_LONG = 1;
    public static final int STYLE_MEDIUM = 2;
    public static final int STYLE_SHORT = 3;
    public static final int STYLE_DEFAULT = 2;
    /**
     * Equal to Calendar.YEAR and Calendar.MONTH, so they can serve as the field argument of
     * addField and getCalendarField.
     */
    public static final int FIELD_YEAR = 1;
    public static final int FIELD_MONTH = 2;
    public static final int MIN_AGE = 1;

    /**
     * Overwritten by each loadLocale call; it holds whatever locale the most recent format or
     * parse call resolved.
     */
    public static Locale currentLocale;

    /**
     * 加减日期的field值
     */
    public static Date addField(Date date, int field, int value) {
        // Calendar.add keeps the date valid by clamping the day of month. For example, 2024-01-31
        // plus one month gives 2024-02-29, and the time of day is kept.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, value);
        return calendar.getTime();
    }

    /** The start of a day; month counts from 1 (January). */
    public static Date createDate(int year, int month, int day) {
        // clear() zeroes every field, including the hour, so the result is local midnight. The
        // calendar is lenient, so an out-of-range day rolls over: createDate(2024, 1, 32) gives
        // 2024-02-01.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    public static Date addYears(Date date, int value) {
        return addField(date, Calendar.YEAR, value);
    }

    public static Date addMonths(Date date, int value) {
        return addField(date, Calendar.MONTH, value);
    }

    public static Date addDays(Date date, int value) {
        return addField(date, Calendar.DAY_OF_MONTH, value);
    }


    // 毫秒转日期
    public static String formatMillis(long millis, String pattern) {
        try {
            // Millis are interpreted in the default time zone. Month and weekday names come from
            // the app language locale.
            Date date = new Date(millis);
            Locale locale = loadLocale();
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
            return sdf.format(date);

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 毫秒格式化
     *
     * @param dateMillis 毫秒数
     */
    public static String formatMillisString(String dateMillis, String pattern) {
        try {
            // A non-numeric string makes Long.valueOf throw NumberFormatException, which the catch
            // turns into an empty string.
            long millis = Long.valueOf(dateMillis);
            Date date = new Date(millis);
            Locale locale = loadLocale();
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
            return sdf.format(date);

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * ConfigStore is read on every call rather than cached, and the code does no synchronization
     * around the currentLocale write.
     */
    private static Locale loadLocale() {
        String language = ConfigStore.INSTANCE.getString("sp_key_language", "", 0L);
        LogUtils.logWithTag("DateUtils", "语言是:  " + language);
        currentLocale = LanguageUtils.LanguageType.fromCode(language).locale;
        return currentLocale;
    }

    /**
     * @param date       要转化的日期
     * @param dateFormat 日期格式 示例 MMMdd等
     */
    public static String formatBestPattern(Date date, String dateFormat) {
        try {
            // getBestDateTimePattern turns the skeleton into the locale's own field order and
            // separators before Android's formatter applies it. The result is then cast to String.
            return (String) android.text.format.DateFormat.format(android.text.format.DateFormat.getBestDateTimePattern(loadLocale(), dateFormat), date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 根据语言 格式化日期
     */
    public static String formatWithLanguage(Date date, String pattern) {
        try {
            // Unlike loadLocale, this builds the Locale directly from the stored language code
            // without the LanguageType mapping.
            String language = ConfigStore.INSTANCE.getString("sp_key_language", "", 0L);
            Locale locale = new Locale(language);
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatChina(Date date, String pattern) {
        try {
            Locale locale = Locale.CHINA;
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatWithPattern(Date date, String pattern) {
        try {
            // Most formatting helpers below delegate here, so the app language locale and the
            // empty-string-on-error rule apply to all of them.
            Locale locale = loadLocale();
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
            return sdf.format(date);

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 相对时间日期
     */
    public static String formatRelativeDate(String[] todayTomorrowTheDayAfterTomorrows, Date date) {
        try {
            Date today = getTodayDate();
            String result = "";
            // A positive count means date lies that many calendar days before today; any date
            // today gives 0. The array needs at least three labels.
            int betweenDays = daysBetweenParsed(date, today);
            switch (betweenDays) {
                case 0:
                    result = todayTomorrowTheDayAfterTomorrows[0];  // 今日
                    break;
                case 1:
                    result = todayTomorrowTheDayAfterTomorrows[1]; // 昨日
                    break;
                case 2:
                    result = todayTomorrowTheDayAfterTomorrows[2];  // 前日
                    break;
                default:
                    // Past dates beyond two days, and any future date, reach this branch. The
                    // split depends on formatDateYmd producing three dash-separated parts.
                    String formatDay = formatDateYmd(date);
                    // Counts calendar months, ignoring days. Example: date 2023-01-05 with today
                    // 2024-03-01 gives 14 months, so the output is 2023-01/05; with today
                    // 2023-06-01 it gives 5 months and 01/05.
                    int months = Math.abs(monthsBetween(date, today));
                    String[] result2 = formatDay.split("-");
                    // 显示MM/dd 或者 yyyy-MM/dd
                    result = months < 12 ? result2[1] + "/" + result2[2] : result2[0] + "-" + result2[1] + "/" + result2[2];
                    break;

            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatRelativeDay(String[] todayTomorrowTheDayAfterTomorrows, Date date) {
        try {
            Date today = getTodayDate();
            String result = "";
            // The arguments are the reverse of formatRelativeDate, so positive counts here mean
            // the date lies after today: 1 means tomorrow and 2 the day after.
            int betweenDays = daysBetweenParsed(today, date);
            switch (betweenDays) {
                case 0:
                    result = todayTomorrowTheDayAfterTomorrows[0];  // 今日
                    break;
                case 1:
                    result = todayTomorrowTheDayAfterTomorrows[1]; // 明日
                    break;
                case 2:
                    result = todayTomorrowTheDayAfterTomorrows[2];  // 后日
                    break;
                // Past dates and dates three or more days ahead fall through to a plain yyyy-MM-dd
                // string.
                default:
                    String formatDay = formatDateYmd(date);
                    result = formatDay;
                    break;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    // 美国日期格式 yyyy-MM-dd
    public static String formatUsDate(Date date) {
        try {
            LogUtils.logWithTag("DateUtils", "语言是:  " + Locale.US.getCountry());
            SimpleDateFormat sdf = new SimpleDateFormat(PATTERN_YMD, LanguageUtils.LanguageType.fromCode(Locale.US.getCountry()).locale);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 默认+当地语言
    public static String formatDate(Date date, int dateStyle) {
        // No try/catch here, so a null date or invalid style propagates an exception instead of
        // returning an empty string.
        DateFormat dateFormat = DateFormat.getDateInstance(dateStyle, loadLocale());
        return dateFormat.format(date);
    }

    public static String formatDateTime(Date date, int dataStyle, int timeStyle) {
        DateFormat dateFormat = DateFormat.getDateTimeInstance(dataStyle, timeStyle, loadLocale());
        return dateFormat.format(date);
    }

    public static String formatTime(Date date, int timeStyle) {
        return DateFormat.getTimeInstance(timeStyle, loadLocale()).format(date);
    }

    // 默认格式的日期
    public static String formatDefaultDate(Date date) {
        try {
            // Uses the JVM default locale and style rather than the app language locale that
            // loadLocale supplies.
            DateFormat dateFormat = DateFormat.getDateInstance();
            return dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 默认格式
    public static String formatDefaultDateTime(Date date) {
        try {
            // Two separate default-style formatters are joined with one space. The time part uses
            // the default time style.
            DateFormat dateFormat = DateFormat.getDateInstance();
            DateFormat timeFormat = DateFormat.getTimeInstance();
            return dateFormat.format(date) + " " + timeFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 当地语言的中等长度日期
    public static String formatMediumDate(Date date) {
        try {
            // The MEDIUM date style in the app language locale.
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, loadLocale());
            return dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 当地语言的中等长度日期和时间
    public static String formatMediumDateTime(Date date) {
        try {
            Locale locale = loadLocale();
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
            DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM, locale);
            return dateFormat.format(date) + " " + timeFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatDefaultTime(Date date) {
        try {
            DateFormat timeFormat = DateFormat.getTimeInstance();
            return timeFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 返回今天的日期字符串  yyyy-MM-dd
     */
    public static String getTodayString() {
        // The date uses the default time zone and the app locale, as formatWithPattern applies
        // them.
        Date today = new Date();
        return formatDateYmd(today);
    }

    public static Date getTodayDate() {
        // The format-then-parse round trip drops the time, giving local midnight today. A parse
        // failure would give the current moment instead.
        String todayString = getTodayString();
        return parseDate(todayString);
    }

    public static Date getStartOfToday() {
        // Same midnight as getTodayDate, but computed on a Calendar without a string round trip.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    // 当前日期时间
    public static Date getNowDateTime() {
        // The round trip through yyyy-MM-dd HH:mm:ss truncates the milliseconds to zero.
        String nowString = formatWithPattern(new Date(), DATE_TIME_PATTERN);
        return parseDateWithPattern(nowString, DATE_TIME_PATTERN);
    }

    // 当前日期时间的字符串
    public static String getNowDateTimeString() {
        return formatWithPattern(new Date(), DATE_TIME_PATTERN);
    }

    /**
     * 默认yyyy-mm-dd时间日期字符串
     *
     * @param date 日期
     */
    /** A birthday as the backend takes it (yyyy-MM-dd); empty when unknown. */
    public static String formatBirthday(Date date) {
        return date == null ? "" : formatDateYmd(date);
    }

    public static String formatDateYmd(Date date) {
        // The shared yyyy-MM-dd formatter. daysBetweenParsed, splitDateParts and
        // formatRelativeDate all rely on its dash-separated output.
        return formatWithPattern(date, PATTERN_YMD);
    }

    /**
     * 格式化 yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTimeString(Date date) {
        return formatWithPattern(date, DATE_TIME_PATTERN);
    }

    /**
     * 只保留日期部分, 去掉时间
     */
    public static Date getDateOnly(Date date) {
        // For example, 2024-03-05 18:40 becomes 2024-03-05 00:00 local time.
        return parseDate(formatDateYmd(date));
    }

    /**
     * 秒数格式化
     *
     * @param unixSeconds   秒数
     * @param formatPattern 日期格式
     */
    public static String formatUnixSeconds(String unixSeconds, String formatPattern) {
        try {
            // The seconds are scaled to millis before building the Date. The formatter uses the
            // JVM default locale, not the app language. A non-numeric string yields an empty
            // string.
            Date date = new Date(Long.parseLong(unixSeconds) * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat(formatPattern);

            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 格式化 时间 hh:mm:ss"
     */
    public static String formatTimeHms(Date date) {
        return formatWithPattern(date, PATTERN_HMS);
    }

    /**
     * 自定义格式化
     *
     * @param pattern 格式
     */
    public static String formatWithCustomPattern(Date date, String pattern) {
        return formatWithPattern(date, pattern);
    }

    /**
     * 提取 日期中的 时间部分。 yyyy-mm-dd hh:mm:ss中的 hh:mm:ss
     */
    public static String getTimePart(Date date) {

        // Built with the JVM default locale. Index 1 after splitting at the space is the HH:mm:ss
        // part.
        String dateString = new SimpleDateFormat(DATE_TIME_PATTERN).format(date);

        String[] dateTime = dateString.split(" ");

        return dateTime[1];
    }

    /**
     * 解析yyyy-MM-dd字符串 成日期。
     */
    public static Date parseDate(String dateString) {
        try {
            Locale locale = loadLocale();
            SimpleDateFormat sdf = new SimpleDateFormat(PATTERN_YMD, locale);
            // Only ParseException is caught.
            return sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            // On failure the caller receives the current moment, not midnight, so failures cannot
            // be told apart from real results.
            return new Date();
        }
    }

    // 解析日期
    public static Date parseDateWithPattern(String dateString, String pattern) {
        try {
            Locale locale = loadLocale();
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
            return sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            // The same fallback as parseDate: an unparseable string yields the current time.
            return new Date();
        }
    }

    /**
     * 获取日历的特定field出来
     */
    public static int getCalendarField(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Read in the default time zone. For Calendar.MONTH the value is 0-based.
        return calendar.get(field);
    }

    /**
     * 获取日历某个field在当地语言下的所有显示名称
     */
    public static Map<String, Integer> getDisplayNames(int field, int style) {
        // Returns a map from display name to field value, for example month names mapped to 0
        // through 11. sortByValueAndInvert can turn it into a value-ordered lookup.
        return Calendar.getInstance().getDisplayNames(field, style, loadLocale());
    }

    /**
     * 按值排序后 键值互换
     */
    public static Map<Integer, String> sortByValueAndInvert(Map<String, Integer> map) {
        // Sorts entries by ascending Integer value. Collections.sort is stable, so entries with
        // equal values keep the map's iteration order.
        Set<Map.Entry<String, Integer>> entries = map.entrySet();
        List<Map.Entry<String, Integer>> list = new LinkedList<>(entries);
        Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> first, Map.Entry<String, Integer> second) {
                return first.getValue().compareTo(second.getValue());
            }
        });
        // A LinkedHashMap keeps insertion order, so iteration follows the sorted values. When two
        // names share a value, the later one replaces the earlier under the same key, and the key
        // keeps its first position.
        Map<Integer, String> result = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : list) {
            result.put(entry.getValue(), entry.getKey());
        }
        return result;
    }

    /**
     * 获得当月第一天
     */
    public static Date firstDayOfMonth(Date date) {

        // getYear counts from 1900 and getMonth from 0, hence the offsets. The month is not
        // padded, as in 2024-3-01, which parses because SimpleDateFormat accepts fewer digits when
        // parsing.
        int year = 1900 + date.getYear();
        int month = 1 + date.getMonth();

        String dateString = year + "-" + month + "-01";

        return parseDate(dateString);
    }

    /**
     * 获取季度第一天
     */
    public static Date firstDayOfQuarter(Date date) {
        // getMonth is 0-based, so 0–2 map to January, 3–5 to April, 6–8 to July and 9–11 to
        // October. Example: August (7) gives yyyy-07-01.
        int month = date.getMonth();

        String md = "01";
        if (month >= 3 && month < 6) {
            md = "04";
        } else if (month >= 6 && month < 9) {
            md = "07";
        } else if (month >= 9) {
            md = "10";
        }

        int year = 1900 + date.getYear();

        String dateString = year + "-" + md + "-" + "01";

        return parseDate(dateString);
    }

    public static Date firstDayOfYear(Date date) {
        // getYear returns years since 1900, so 1900 is added back before building yyyy-01-01,
        // which parseDate turns into local midnight.
        int year = date.getYear();

        String dateString = (1900 + year) + "-01-01";
        return parseDate(dateString);
    }

    /**
     * 获取秒表示的时间
     */
    public static long toEpochSeconds(Date date) {
        // Integer division truncates the milliseconds. toUnixSeconds does the same.
        return date.getTime() / 1000;
    }

    public static long toUnixSeconds(Date date) {
        return date.getTime() / 1000;
    }

    /**
     * 日期差 向下取整
     */
    public static int daysBetween(Date first, Date second) {
        // Integer division truncates toward zero: 36 hours gives 1, and -36 hours gives -1.
        return (int) ((second.getTime() - first.getTime()) / MILLIS_PER_DAY);
    }

    public static int daysBetweenParsed(Date first, Date second) {

        long firstTime = first.getTime();
        long secondTime = second.getTime();

        // Both dates are reduced to calendar days first, so the time of day does not matter.
        // Example: Monday 23:00 to Tuesday 01:00 gives 1.
        String firstDate = formatDateYmd(first);
        String secondDate = formatDateYmd(second);

        long diffdays = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(PATTERN_YMD);
        try {
            Date date1 = sdf.parse(firstDate);
            Date date2 = sdf.parse(secondDate);
            // Rounding, not truncation, absorbs 23- or 25-hour days at daylight-saving changes, so
            // whole calendar days still come out exact.
            diffdays = Math.round((double) (date2.getTime() - date1.getTime()) / MILLIS_PER_DAY);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If either string fails to parse, the result stays 0.
        return (int) diffdays;
    }

    /**
     * 日期差 向上四舍五入取整
     */
    public static int daysBetweenRounded(Date first, Date second) {

        long firstTime = first.getTime();
        long secondTime = second.getTime();
        // The multiplication by 1.0 binds to firstTime only. The subtraction still happens in
        // double, so the value equals the plain difference.
        double diffdays = secondTime - firstTime * 1.0;

        // ROUND_HALF_UP rounds halves away from zero: 36 hours gives 2, and -36 hours gives -2.
        return new BigDecimal(diffdays / MILLIS_PER_DAY).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * 两个日期之间相差的 年-月-日, 不超过100天时只算天数
     */
    public static String yearsMonthsDaysBetween(Date first, Date second) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(first);
        // Moving first back one day makes the count include both end days. For example, the same
        // day twice gives 1.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        int days = daysBetweenRounded(calendar.getTime(), second);
        int years = 0;
        int months;
        // Spans up to 100 days come back as 0-0-days. Longer spans are split field by field below.
        if (days <= 100) {
            months = 0;
        } else {
            int firstYear = calendar.get(Calendar.YEAR);
            int firstMonth = calendar.get(Calendar.MONTH);
            int firstDay = calendar.get(Calendar.DAY_OF_MONTH);
            Calendar secondCalendar = Calendar.getInstance();
            secondCalendar.setTime(second);
            int secondYear = secondCalendar.get(Calendar.YEAR);
            int secondMonth = secondCalendar.get(Calendar.MONTH);
            int secondDay = secondCalendar.get(Calendar.DAY_OF_MONTH);
            // Each field is subtracted separately, and borrowing fixes negative parts. Example:
            // first 2020-01-15 (shifted to 01-14) and second 2021-03-10 give years 1, months 2 and
            // days -4 before borrowing.
            years = secondYear - firstYear;
            months = secondMonth - firstMonth;
            days = secondDay - firstDay;
            if (days < 0) {
                // 天数不够 向月份借位
                months--;
                // Calendar.getInstance keeps the current time of day on this anchor, and that time
                // feeds into the rounded day count. For January, month -1 rolls back to December
                // of the previous year because the calendar is lenient.
                Calendar borrowCalendar = Calendar.getInstance();
                borrowCalendar.set(Calendar.YEAR, secondYear);
                borrowCalendar.set(Calendar.MONTH, secondMonth - 1);
                borrowCalendar.set(Calendar.DAY_OF_MONTH, firstDay - 1);
                // In the example, the anchor is 2021-02-13 and the count to 2021-03-10 is about 25
                // days, depending on the time of day. The result is 1-1-25.
                days = daysBetweenRounded(borrowCalendar.getTime(), second);
                if (months < 0) {
                    years--;
                    months += 12;
                }
            } else if (months < 0) {
                years--;
                months += 12;
            }
        }
        return years + "-" + months + "-" + days;
    }

    public static Long getDayStartSeconds(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        //开始时间
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        Date timeStart = c.getTime();
        // Returns local midnight of the given day, in epoch seconds.
        return timeStart.getTime() / 1000;
    }

    /**
     * 计算两个日期之间相差的月份数量
     */
    public static int monthsBetween(Date first, Date second) {
        // Uses the deprecated getters in the default time zone and ignores the day. 2024-01-31 to
        // 2024-02-01 counts as 1 month.
        int firstYear = first.getYear();
        int secondYear = second.getYear();

        int firstMonth = firstYear * 12 + first.getMonth();
        int secondMonth = secondYear * 12 + second.getMonth();

        return secondMonth - firstMonth;
    }

    /**
     * 是否是同一天
     */
    public static boolean isSameDay(Date firstDate, Date secondDate) {
        // Compares year, month and day of month in the default time zone, using the deprecated
        // Date getters.
        return (firstDate.getYear() == secondDate.getYear() &&
                firstDate.getMonth() == secondDate.getMonth() &&
                firstDate.getDate() == secondDate.getDate());
    }

    /**
     * 是否是同一月
     */
    public static boolean isSameMonth(Date firstDate, Date secondDate) {
        return (firstDate.getYear() == secondDate.getYear() && firstDate.getMonth() == secondDate.getMonth());
    }

    // 是否是同一年
    public static boolean isSameYear(Date firstDate, Date secondDate) {
        // Null on either side returns false here. isSameDay and isSameMonth do no such check.
        if (firstDate == null || secondDate == null) return false;

        return firstDate.getYear() == secondDate.getYear();
    }

    public static boolean isWithinThirtySixMonths(Date firstDate) {
        // The [year, month, day] parts come from the formatted yyyy-MM-dd string.
        int[] firstDateParts = splitDateParts(firstDate);

        Date now = new Date();
        int[] secondDateParts = splitDateParts(now);

        int differenceMonths = (secondDateParts[0] - firstDateParts[0]) * 12;
        differenceMonths += secondDateParts[1] - firstDateParts[1];

        // Takes one month away while the day of month is not yet reached. Example:
        // 2021-03-10 to 2024-02-20 is 35 months, which is under 36.
        if (secondDateParts[2] < firstDateParts[2]) {
            differenceMonths -= 1;
        }
        return differenceMonths < 36;
    }

    /**
     * 当前年份与日期年份之差
     */
    public static int yearsSince(Date date) {
        if (date == null) {
            return 0;
        }
        Date now = new Date();
        // Only calendar years are compared. Born 2023-12-31, it returns 1 on 2024-01-01.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        int currentYear = calendar.get(Calendar.YEAR);
        calendar.setTime(date);
        return currentYear - calendar.get(Calendar.YEAR);
    }

    /**
     * 根据生日计算年龄, 最小为1
     */
    public static int getAge(Date birthday) {
        if (birthday == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        // A birthday later than now returns 0 instead of an age.
        if (calendar.getTime().before(birthday)) {
            LogUtils.log("要计算的生日超出了当前时间");
            return 0;
        }
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH);
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTime(birthday);
        int birthYear = calendar.get(Calendar.YEAR);
        int birthMonth = calendar.get(Calendar.MONTH);
        int birthDay = calendar.get(Calendar.DAY_OF_MONTH);
        int age = nowYear - birthYear;
        // 今年的生日还没到
        if (nowMonth <= birthMonth && (nowMonth != birthMonth || nowDay < birthDay)) {
            age--;
        }
        // Someone born earlier this year would compute 0 and is reported as 1. Only the null and
        // future cases above return 0.
        return age >= 1 ? age : 1;
    }

    /**
     * yyyy-mm-dd转 [yyyy,mm,dd]
     */
    public static int[] splitDateParts(Date date) {
        // The dash split depends on formatDateYmd output, so the array normally holds year,
        // 1-based month and day.
        String dateString = formatDateYmd(date);
        String[] partStrings = dateString.split("\\-");
        int[] result = new int[partStrings.length];
        for (int i = 0; i < partStrings.length; i++) {
            result[i] = Integer.parseInt(partStrings[i]);
        }
        return result;
    }

    /**
     * 根据年月日获取日期
     *
     * @param month eg: 01 02  1-12
     */
    public static Date parseYmd(int year, int month, int day) {
        // The string goes through parseDate, so an invalid combination falls back to the current
        // moment rather than throwing.
        String dateString = year + "-" + NumberUtils.padZero(month) + "-" + NumberUtils.padZero(day);
        return parseDate(dateString);
    }

    public static String formatYmd(int year, int month, int day) {
        return year + "-" + NumberUtils.padZero(month) + "-" + NumberUtils.padZero(day);
    }

    public static String getWeekdayName(Date date) {
        // getDay returns 0 for Sunday through 6 for Saturday, in the default time zone.
        return WEEKDAY_NAMES[date.getDay()];
    }


    // 返回当前时区的时差
    public static String getTimezoneOffsetString() {
        String result = null;
        TimeZone timeZone = TimeZone.getDefault();
        // 获取某个时区距离GMT格林威治标准时间的偏移毫秒数。 东八区+08:00
        long offsetMillis = timeZone.getOffset(System.currentTimeMillis());
        // Keeps the minutes: a +05:30 zone gives "+05:30", and a -00:30 zone gives "-00:30".
        // The offset is the one in force now, daylight saving included.
        long hours = offsetMillis / (1000 * 60 * 60);
        long minutes = Math.abs(offsetMillis / (1000 * 60)) % 60;
        StringBuilder sb = new StringBuilder();

        // The sign comes from offsetMillis rather than hours, because hours is 0 for a -00:30
        // zone. Single-digit hours get a leading zero, so +8 hours gives "+08:00".
        long timezone = hours;
        if (offsetMillis >= 0) {
            sb.append("+");
        } else {
            sb.append("-");
        }


        if (timezone > -10 && timezone < 10) {
            sb.append(0);
        }

        sb.append(Math.abs(timezone)).append(minutes < 10 ? ":0" : ":").append(minutes);
        result = sb.toString();
        return result;
    }

    //获得当前时区偏移的小时数
    public static int getTimezoneOffsetHours() {

        TimeZone timeZone = TimeZone.getDefault();
        // 获取某个时区距离GMT格林威治标准时间的偏移毫秒数。 东八区+08:00
        long offsetMillis = timeZone.getOffset(System.currentTimeMillis());
        // Integer division truncates toward zero: +05:30 gives 5, and -03:30 gives -3. The current
        // daylight-saving offset is included.
        long hours = offsetMillis / (1000 * 60 * 60);
        return (int) hours;
    }

    /**
     * 获取时区 日期对应的秒数
     */
    public static long getUtcSeconds() {
        // Epoch millis are already UTC, so no zone offset is taken off.
        double time = Calendar.getInstance().getTimeInMillis();
        // Multiplying by 0.001 and casting truncates to whole seconds.
        time *= 0.001;
        return (long) time;
    }


    public static String[] splitHourMinute(int minute) {
        String[] results = new String[2];
        // Below 60 the minutes are not zero-padded, so 5 gives ["00","5"]. From 60 up, 125 gives
        // ["2","5"], and neither part is padded.
        if (minute < 60) {
            results[0] = "00";
            results[1] = Integer.toString(minute);
        } else {
            results[0] = Integer.toString(minute / 60);
            results[1] = Integer.toString(minute % 60);
        }

        return results;
    }

    /**
     * 获取24小时格式的时分 11:55
     */
    public static String getCurrentHourMinute() {
        Calendar c = Calendar.getInstance();
        // Neither field is zero-padded, so 09:05 prints as 9:5.
        return c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);
    }

    /**
     * 获取当前时间的小时和分钟
     */
    public static int[] getCurrentHourAndMinute() {
        // Index 0 holds the 24-hour hour and index 1 the minute.
        int[] result = new int[2];
        Calendar c = Calendar.getInstance();
        result[0] = c.get(Calendar.HOUR_OF_DAY);
        result[1] = c.get(Calendar.MINUTE);
        return result;
    }

    public static Long startOfDayTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Same result as startOfDayMillis: local midnight of the date, in epoch millis.
        return calendar.getTime().getTime();
    }

    /**
     * 一天开始的时间
     */
    public static Long startOfDayMillis(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        //开始时间
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        Date timeStart = c.getTime();
        return timeStart.getTime();
    }


    public static long getNextTimeInMillis(String time) {
        Calendar c = Calendar.getInstance();
        // The input must be H:mm or HH:mm. A missing colon throws ArrayIndexOutOfBoundsException,
        // and non-digits throw NumberFormatException.
        String[] components = time.split(":");

        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(components[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(components[1]));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        // 时间在当前之前  放到第二天这时候  否则放在本日
        if (c.getTimeInMillis() < System.currentTimeMillis()) {
            // Only a time strictly earlier than now moves to tomorrow. A time equal to the current
            // minute start that has already passed also moves, since the seconds are zeroed.
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return c.getTimeInMillis();
    }

    /**
     * 对重复的每周日期 设置 闹钟
     *
     * @param timeAndWeeks 格式 [0,1,2]08:20
     */
    public static HashMap<Long, Integer> parseRepeatAlarms(String timeAndWeeks) {

        // For "[0,1,2]08:20", the index after ']' is 7, so time is "08:20" and weekString is
        // "0,1,2".
        int indexOfTime = timeAndWeeks.indexOf("]") + 1;
        String time = timeAndWeeks.substring(indexOfTime);

        String[] timeHM = time.split(":");

        int hour = Integer.parseInt(timeHM[0]);
        int minute = Integer.parseInt(timeHM[1]);

        String weekString = timeAndWeeks.substring(1, indexOfTime - 1);
        String[] weeks = weekString.split(",");

        HashMap<Long, Integer> alarmsGcount = new HashMap<>();

        for (String s : weeks) {
            if (s.trim().isEmpty()) {
                continue;
            }
            // Input days are 0-based from Sunday. Adding 1 gives Calendar's constants, so 0
            // becomes SUNDAY (1) and 6 becomes SATURDAY (7).
            int w = Integer.parseInt(s.trim()) + 1;

            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            // Setting DAY_OF_WEEK picks that weekday within the current week, which may already be
            // past. The loop below then pushes it forward.
            c.set(Calendar.DAY_OF_WEEK, w);
            c.set(Calendar.HOUR_OF_DAY, hour);
            c.set(Calendar.MINUTE, minute);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);

            // 时间在当前之前 放到第下周这时候  (因为repeat周的重复性)
            while (c.getTimeInMillis() < System.currentTimeMillis()) {
                // Adds whole weeks until the trigger lies in the future, so each entry is the next
                // occurrence of that weekday and time.
                c.add(Calendar.DATE, DAYS_PER_WEEK);
            }

            // Keyed by trigger millis, with the Calendar weekday as the value. A weekday listed
            // twice gives the same key and keeps one entry.
            alarmsGcount.put(c.getTimeInMillis(), w);

        }

        return alarmsGcount;
    }


    public static String formatSmartTime(Context context, Date date) {
        try {
            // The device configuration locale decides the wording here, not the app language
            // stored in ConfigStore.
            Locale locale = context.getResources().getConfiguration().locale;
            Date nowDate = new Date();
            String strLocale = locale.getLanguage();
            String strTime = null;
            String tempScheme = "";
            // Any language code containing zh selects Chinese period words and 12-hour hh
            // patterns. Other languages use 24-hour HH patterns with the US locale.
            boolean isChinese = strLocale.contains("zh");
            if (isSameDay(nowDate, date)) {
                Calendar cal = GregorianCalendar.getInstance();
                cal.setTime(date);
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                // Hour bands: 18–23 is evening, 0–6 early morning, 12–17 afternoon and 7–11
                // morning. For example, 14:30 in Chinese prints the afternoon word followed by
                // 02:30.
                if (hour > 17) {
                    tempScheme = "HH:mm";
                    if (isChinese) {
                        tempScheme = "晚上 hh:mm";
                    }
                } else if (hour >= 0 && hour <= 6) {
                    tempScheme = "HH:mm";
                    if (isChinese) {
                        tempScheme = "凌晨 hh:mm";
                    }
                } else if (hour > 11 && hour <= 17) {
                    tempScheme = "HH:mm";
                    if (isChinese) {
                        tempScheme = "下午 hh:mm";
                    }
                } else {
                    tempScheme = "HH:mm";
                    if (isChinese) {
                        tempScheme = "上午 hh:mm";
                    }
                }

            } else if (isSameDay(addDays(nowDate, -1), date)) {
                // 昨天 用中文显示
                tempScheme = "MM-dd HH:mm";
                if (isChinese) {
                    tempScheme = "昨天 HH:mm";
                }

            } else {
                tempScheme = "MM-dd HH:mm";
                // 不是当天 显示日期
                if (isChinese) {
                    tempScheme = "M月d日 HH:mm";
                }

            }
            // The literal Chinese words in the patterns pass through SimpleDateFormat as text,
            // because Chinese characters are not pattern letters.
            if (isChinese) {
                SimpleDateFormat sdf = new SimpleDateFormat(tempScheme, Locale.CHINA);
                strTime = sdf.format(date);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat(tempScheme, Locale.US);
                strTime = sdf.format(date);
            }
            return strTime;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
