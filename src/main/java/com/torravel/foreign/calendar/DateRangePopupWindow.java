/*
 * Shows a full-screen calendar popup that lists every month from a given start date through the
 * current month, where the user taps a start day and an end day and then confirms the range. The
 * constructor runs in a fixed order: it copies the Builder settings, prepares the theme drawables,
 * inflates the layout, dims the activity, builds the month list, restores any saved indexes and
 * shows the popup. MonthAdapter lists the months vertically and gives each one a seven-column
 * DayAdapter over that month's CalendarDay list. Taps change the shared index fields and the
 * CalendarDay flags, and markRange together with the adapters' notify calls redraws the range. The
 * confirm button is enabled only when specialDates has a value inside the chosen range, and
 * confirming sends both full dates and the four indexes to the SelectionListener.
 */
package com.torravel.foreign.calendar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enerplex.plus.R;
import com.torravel.foreign.other.image.ImageUtils;

import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import functions.QuadFunction;

import drawables.ShapeDrawables;

public class DateRangePopupWindow extends PopupWindow {

    /**
     * Prompt text that tells the user which date to pick next, or whether the chosen range has
     * data.
     */
    private TextView tipTv;

    /**
     * Parsed form of startDateStr, set by buildMonths and used as the first month listed.
     */
    private Date startDate;
    private MonthAdapter monthAdapter;
    private Activity activity;
    /**
     * Start date as zero-padded yyyy-MM-dd text from the Builder; buildMonths parses it and also
     * splits it on "-" to find the start cell.
     */
    private String startDateStr;
    /**
     * Backgrounds for cells in a range; the constructor swaps the corner sides of the start and
     * end shapes in right-to-left languages.
     */
    private GradientDrawable rangeStartBg, rangeEndBg, rangeMiddleBg;
    private RecyclerView recyclerView;

    private TextView confirmTv;

    private FrameLayout closeFl;

    private String startLabel;
    private String endLabel;
    private boolean startPick;
    /**
     * Position of the start date's cell within the first month's day list, blank cells included;
     * it stays -1 when no cell matches, and resetToStartPick then returns without doing anything.
     */
    private int startDateIndex = -1;
    /**
     * Current selection, held as a month position in months and a cell position in that month's
     * day list, with leading blanks counted; -1 means unset. Every tap branch and markRange read
     * these, so they must point at real cells before any range code runs.
     */
    private int startMonthIndex = -1, endMonthIndex = -1, startDayIndex = -1, endDayIndex = -1;
    private SelectionListener listener = null;
    /**
     * Holds the image view of the start cell that was bound most recently; DayAdapter clears and
     * refills it when it binds a start cell and reads element 0 when it binds an end cell, so the
     * start cell must be bound first.
     */
    private ArrayList<ImageView> selectedViews = new ArrayList<>();
    /**
     * One entry per calendar month, oldest first; buildMonths fills it, and monthAdapter shares
     * the same list object.
     */
    private List<CalendarMonth> months;
    /**
     * Dot image shown on data days and selected cells; the constructor makes it from shape_yuan
     * recolored with themeColor.
     */
    private Bitmap dotBitmap;
    private int themeColor;
    /**
     * Text color given to selected and in-range cells; it is black unless the Builder sets another
     * color.
     */
    private int selectedColor;
    /**
     * Keys are day timestamps from DateUtils.getStartOfDay. A day whose key is present gets
     * the data dot, and the confirm button needs at least one value inside the chosen range.
     */
    private Map<Long, Date> specialDates;
    /**
     * Circle backgrounds that join the start and end cells; the constructor decides which cell
     * edge each circle is centered on.
     */
    private com.torravel.health.base.drawable.CanvasDrawable startCircle, endCircle;
    private TextView startDateTv, endDateTv;
    private View contentView;

    /**
     * Applies the indexes passed through Builder.setSelectedIndexes only when all four point
     * inside the built months and their day lists. Otherwise, including the default -1 values, it
     * falls back to the empty start-pick state. The constructor calls it once, after initViews has
     * built months.
     */
    private void restoreSelection() {
        if (startMonthIndex >= 0 && startMonthIndex < months.size() && endMonthIndex >= 0 && endMonthIndex < months.size()) {
            int endDaysSize = months.get(endMonthIndex).getDays().size();
            int startDaysSize = months.get(startMonthIndex).getDays().size();
            if (startDayIndex >= 0 && startDayIndex < startDaysSize && endDayIndex >= 0 && endDayIndex < endDaysSize) {
                confirmSelection();
                return;
            }
        }

        resetToStartPick();
    }

    /**
     * Counts calendar months between two dates and ignores the day of month, using the deprecated
     * Date year and month fields, whose differences match real years and months. Example: from
     * November (month 10) of one year to February (month 1) of the next gives 1*12 + (1 - 10) = 3.
     * The result is negative when to comes before from.
     */
    private static int monthsBetween(Date from, Date to) {
        int fromYear = from.getYear();
        int toYear = to.getYear();
        int fromMonth = from.getMonth();
        int toMonth = to.getMonth();
        return (toYear - fromYear) * 12 + (toMonth - fromMonth);
    }


    /**
     * Receives the confirmed range as full dates in the unpadded year-month-day form that
     * buildMonths builds, plus the indexes that Builder.setSelectedIndexes accepts to restore the
     * same selection later.
     */
    public interface SelectionListener {
        void onRangeSelected(String start, String end, int startMonthIndex, int startDayIndex, int endMonthIndex, int endDayIndex);
    }

    /**
     * Undoes the dimming that the constructor applies with setWindowAlpha(activity, 0.5f) whenever
     * the popup closes, whether through confirm, the close button or the window's own dismissal.
     */
    private class DismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {
            setWindowAlpha(activity, 1f);
        }
    }

    /**
     * Collects the settings for the popup; build() runs the private constructor, which shows the
     * popup over anchorView, so calling build() also displays it.
     */
    public static class Builder {
        private Activity activity;
        private String startDateStr;
        private int selectedColor = Color.BLACK;
        private View anchorView;
        private boolean startPick = true;
        private String startLabel;
        private String endLabel;
        private int startMonthIndex = -1, endMonthIndex = -1, startDayIndex = -1, endDayIndex = -1;
        private SelectionListener listener = null;
        private int themeColor;
        private Map<Long, Date> specialDates;

        @SuppressLint("SimpleDateFormat")
        public Builder(Activity activity, Date startDate, View anchorView, int themeColor, Map<Long, Date> specialDates) {
            // The start date is kept as zero-padded text, and buildMonths reads its year, month
            // and day back by splitting on "-". Other defaults are start-pick mode with its label
            // pair, no selection indexes and a black selected color.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            this.startDateStr = sdf.format(startDate);
            this.activity = activity;
            this.anchorView = anchorView;
            this.themeColor = themeColor;
            this.specialDates = specialDates;
            this.startPick = true;
            this.startLabel = "开始";
            this.endLabel = "结束";
        }

        /**
         * Switches between two label pairs: true keeps the default pair and false sets the
         * alternative pair.
         */
        public Builder setStartPick(boolean startPick) {
            this.startPick = startPick;
            if (startPick) {
                this.startLabel = "开始";
                this.endLabel = "结束";
            } else {
                this.startLabel = "入住";
                this.endLabel = "离开";
            }
            return this;
        }

        /**
         * Takes month positions and cell positions that count leading blank cells, the same form
         * SelectionListener reports; restoreSelection ignores values that fall outside the built
         * lists.
         */
        public Builder setSelectedIndexes(int startMonthIndex, int startDayIndex, int endMonthIndex, int endDayIndex) {
            this.startMonthIndex = startMonthIndex;
            this.startDayIndex = startDayIndex;
            this.endMonthIndex = endMonthIndex;
            this.endDayIndex = endDayIndex;
            return this;
        }

        public DateRangePopupWindow build() {
            return new DateRangePopupWindow(this);
        }

        public Builder setListener(SelectionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSelectedColor(int selectedColor) {
            this.selectedColor = selectedColor;
            return this;
        }
    }

    /**
     * Writes the formatted start and end into the header texts, then walks every day after the
     * start up to and including the end and sets each day's in-range flag to isStart, also giving
     * the day selectedColor when marking. The walk begins at the cell named by startMonthIndex and
     * startDayIndex, not at the start argument, so those fields must point at the start cell.
     * Calling it with false clears the same cells before a new selection.
     */
    private void markRange(String start, String end, boolean isStart) {
        Calendar startCal = DateUtils.parseCalendar(start);
        Calendar endCal = DateUtils.parseCalendar(end);

        if (startCal != null) {
            String startDate = com.torravel.foreign.domain.other.data.DateUtils.formatDate(startCal.getTime(), com.torravel.foreign.domain.other.data.DateUtils.STYLE_MEDIUM);
            startDateTv.setText(startDate);
        } else {
            startDateTv.setText("");
        }
        if (endCal != null) {
            String endDate = com.torravel.foreign.domain.other.data.DateUtils.formatDate(endCal.getTime(), com.torravel.foreign.domain.other.data.DateUtils.STYLE_MEDIUM);
            endDateTv.setText(endDate);
        } else {
            endDateTv.setText("");
        }
        // Stops after setting the header texts when either date is empty or the end comes before
        // the start, so a reversed pair marks nothing.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end) || Integer.parseInt(DateUtils.daysBetween(end, start)) < 0) {
            return;
        }
        // Day count from start to end; the loop moves one day per pass, so it marks start+1
        // through end. Example: a start on the 30th of a 31-day month and an end on the 2nd of the
        // next month give 3 passes, marking the 31st, the 1st and the 2nd.
        String day = DateUtils.daysBetween(end, start);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar instance = Calendar.getInstance();
        CalendarDay day1 = months.get(startMonthIndex).getDays().get(startDayIndex);
        try {
            // If parsing fails, instance keeps the current time from Calendar.getInstance, and the
            // walk starts from there.
            instance.setTime(sdf.parse(day1.getFullDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < Integer.parseInt(day); i++) {
            instance.add(Calendar.DATE, 1);
            // Built without zero padding so it matches the fullDate strings from buildMonths; a
            // padded string would never equal them.
            String fullDate = instance.get(Calendar.YEAR) + "-" + (instance.get(Calendar.MONTH) + 1) + "-" + instance.get(Calendar.DAY_OF_MONTH);
            for (int j = 0; j < months.size(); j++) {
                // Each month's last cell is always a real day, because blank padding only comes
                // before day 1, so its full date identifies the month's year and month.
                CalendarDay day2 = months.get(j).getDays().get(months.get(j).getDays().size() - 1);
                if (!TextUtils.isEmpty(day2.getFullDate()) && (Integer.valueOf(day2.getFullDate().split("-")[0]) == instance.get(Calendar.YEAR)) && Integer.valueOf(day2.getFullDate().split("-")[1]) == instance.get(Calendar.MONTH) + 1) {
                    boolean bPass = false;
                    for (int k = 0; k < months.get(j).getDays().size(); k++) {
                        if (months.get(j).getDays().get(k).getFullDate().equals(fullDate)) {
                            months.get(j).getDays().get(k).setInRange(isStart);
                            if (isStart) {
                                months.get(j).getDays().get(k).setTextColor(selectedColor);
                            }
                            bPass = true;
                            break;
                        }
                    }
                    // Only the month that holds the date is redrawn, and the search over months
                    // stops at it.
                    if (bPass) {
                        monthAdapter.notifyItemChanged(j);
                        break;
                    }
                }
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void buildMonths() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (startDateStr != null) {
                startDate = sdf.parse(startDateStr);
            } else {
                new Throwable("please set one start time");

                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The current moment sets both the last month listed and the cutoff for today; days after
        // today's start of day get afterToday, and taps on them are ignored.
        Date endDate = new Date();
        long todayTime = DateUtils.getStartOfDay(endDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        int start = calendar.get(Calendar.MONTH);//開始月份
        int startDay = calendar.get(Calendar.DAY_OF_MONTH);
        int firstday_week = calendar.get(Calendar.DAY_OF_WEEK);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        CalendarMonth monthL = new CalendarMonth();
        List<CalendarDay> listDay = new ArrayList<>();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        String title = com.torravel.foreign.domain.other.data.DateUtils.formatBestPattern(calendar.getTime(), com.torravel.foreign.domain.other.data.DateUtils.PATTERN_YYYYMMM);
        monthL.setTitle(title);
        Map<String, Integer> displayNames = com.torravel.foreign.domain.other.data.DateUtils
                .getDisplayNames(Calendar.MONTH, Calendar.SHORT);
        com.torravel.foreign.domain.other.data.DateUtils.sortByValueAndInvert(displayNames);
        // The blank cell count is the weekday of day 1 minus one, counted as Calendar.DAY_OF_WEEK
        // values where Sunday is 1, which matches the Sunday-first header; a month whose 1st falls
        // on a Wednesday (4) gets three blanks.
        int firstday_week1 = DateUtils.getDayOfWeek(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH)
                + 1) + "-01");
        for (int i = 0; i < firstday_week1 - 1; i++) {// firstday_week-1为了得到1号所在的位置，前面的为空，也有其他解法。
            CalendarDay day = new CalendarDay();
            day.setDate("");
            day.setInMonth(false);
            day.setFullDate("");
            listDay.add(day);
        }
        for (int i = 1; i <= maxDay; i++) {
            CalendarDay day = new CalendarDay();
            day.setDate("" + i);
            day.setFullDate(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + i);
            // The start date's parts are parsed from the zero-padded startDateStr on each pass, so
            // the check compares numbers rather than the unpadded fullDate text.
            int startYear = Integer.parseInt(startDateStr.split("-")[0]);
            int startMonth = Integer.parseInt(startDateStr.split("-")[1]);
            int startDayNum = Integer.parseInt(startDateStr.split("-")[2]);
            if ((startYear == calendar.get(Calendar.YEAR)) && (startMonth == calendar.get(Calendar.MONTH) + 1) && (startDayNum == i)) {
                // The index is taken before the day is added, so it equals the cell's position
                // with the blanks counted.
                startDateIndex = listDay.size();
            }
            // In the first month, days up to and including the start day do not set afterToday;
            // only later days are compared with today.
            if (i < startDay) {
                day.setInMonth(true);
            } else if (i == startDay) {
                day.setInMonth(true);
            } else {
                day.setInMonth(true);
                long dayTime = DateUtils.getStartOfDay(DateUtils.parseDate(day.getFullDate()));
                if (dayTime > todayTime) {
                    day.setAfterToday(true);
                } else {
                    day.setAfterToday(false);
                }
            }
            //處理周末
            int nWeek = DateUtils.getDayOfWeek(day.getFullDate());
            if (nWeek == Calendar.SUNDAY) {
                day.setSunday(true);
            }
            if (nWeek == Calendar.SATURDAY) {
                day.setSaturday(true);
            }
            long fullDayTime = DateUtils.getStartOfDay(DateUtils.parseDate(day.getFullDate()));
            // This flag records whether specialDates holds this day, which makes DayAdapter show
            // the data dot; Saturday and Sunday have their own flags above.
            day.setWeekend(specialDates.containsKey(fullDayTime));
            listDay.add(day);
        }
        monthL.setDays(listDay);
        months.add(monthL);
        // Adds one month per pass up to the current month; a start in the current month gives 0,
        // so only the first month is built, and a future start gives a negative count, so no pass
        // runs.
        int endMonth = monthsBetween(startDate, endDate);
        for (int j = 1; j <= endMonth; j++) {
            // Only the year, the month and the month length are read from calendar below, so a day
            // of month clamped by adding a month has no effect.
            calendar.add(Calendar.MONTH, 1);
            CalendarMonth monthL1 = new CalendarMonth();
            List<CalendarDay> listDay1 = new ArrayList<>();
            int maxDay1 = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            int year1 = calendar.get(Calendar.YEAR);
            int month1 = calendar.get(Calendar.MONTH);
            String title1 = com.torravel.foreign.domain.other.data.DateUtils.formatBestPattern(calendar.getTime(), com.torravel.foreign.domain.other.data.DateUtils.PATTERN_YYYYMMM);
            monthL1.setTitle(title1);
            Map<String, Integer> displayNames1 = com.torravel.foreign.domain.other.data.DateUtils
                    .getDisplayNames(Calendar.MONTH, Calendar.SHORT);
            com.torravel.foreign.domain.other.data.DateUtils.sortByValueAndInvert(displayNames1);
            int firstday_week2 = DateUtils.getDayOfWeek(calendar.get(Calendar.YEAR) + "-"
                    + (calendar.get(Calendar.MONTH) + 1) + "-01");
            for (int i = 0; i < firstday_week2 - 1; i++) {// firstday_week-1为了得到1号所在的位置，前面的为空，也有其他解法。
                CalendarDay day = new CalendarDay();
                day.setDate("");
                day.setInMonth(false);
                day.setFullDate("");
                listDay1.add(day);
            }
            for (int i = 1; i <= maxDay1; i++) {
                CalendarDay day = new CalendarDay();
                day.setDate("" + i);
                // Unlike the first month, every day of the later months is compared with today.
                day.setInMonth(true);
                day.setFullDate(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + i);
                //　处理周末
                int nWeek = DateUtils.getDayOfWeek(day.getFullDate());
                if (nWeek == Calendar.SUNDAY) {
                    day.setSunday(true);
                }
                if (nWeek == Calendar.SATURDAY) {
                    day.setSaturday(true);
                }
                long fullDayTime1 = DateUtils.getStartOfDay(DateUtils.parseDate(day.getFullDate()));
                day.setWeekend(specialDates.containsKey(fullDayTime1));
                if (fullDayTime1 > todayTime) {
                    day.setAfterToday(true);
                } else {
                    day.setAfterToday(false);
                }
                listDay1.add(day);
            }
            monthL1.setDays(listDay1);
            months.add(monthL1);
        }
        // notifyDataSetChanged is needed because the months were added directly to the list the
        // adapter shares.
        monthAdapter.refresh();
    }

    /**
     * Marks the current range, then enables the confirm button only when some specialDates value
     * falls between the start and the end of the end day. All four indexes must be set, because
     * they are read without checks.
     */
    private void updateConfirmState() {
        String start = months.get(startMonthIndex).getDays().get(startDayIndex).getFullDate();
        String end = months.get(endMonthIndex).getDays().get(endDayIndex).getFullDate();
        markRange(start, end, true);
        Calendar startCal = DateUtils.parseCalendar(start);
        Calendar endCal = DateUtils.parseCalendar(end);
        boolean bEnable = true;
        if (startCal == null || endCal == null) {
            bEnable = false;
        } else {
            // Adding one day and comparing with that time minus one millisecond makes the whole
            // end day count: with a start on the 3rd and an end on the 5th, a data time late on
            // the 5th passes, and one at the start of the 6th does not.
            endCal.add(Calendar.DATE, 1);
            bEnable = false;
            // enabled only if some data date falls within the selected range
            for (Date data : specialDates.values()) {
                if (data.getTime() >= startCal.getTime().getTime() && data.getTime() <= endCal.getTime().getTime() - 1) {
                    bEnable = true;
                    break;
                } else {
                    bEnable = false;
                }
            }
        }
        if (bEnable) {
            enableConfirm();
            tipTv.setText(R.string.confirm_and_view_data);

        } else {
            tipTv.setText(R.string.no_data_for_period);
            disableConfirm();
        }
    }

    /**
     * Finds the views, wires the confirm and close buttons, sets up the month list and builds it.
     * months and monthAdapter are created here, so buildMonths, restoreSelection and all tap
     * handling depend on this method running first.
     */
    private void initViews() {
        confirmTv = contentView.findViewById(R.id.tv_ok);
        closeFl = contentView.findViewById(R.id.close_fl);
        startDateTv = contentView.findViewById(R.id.start_date_tv);
        endDateTv = contentView.findViewById(R.id.end_date_tv);
        startDateTv.setTextColor(themeColor);
        endDateTv.setTextColor(themeColor);
        tipTv=contentView.findViewById(R.id.date_tip_tv);
        recyclerView = contentView.findViewById(R.id.rv);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reports only a complete selection; the popup closes in every case, so a tap
                // without a full range only dismisses it.
                if (null != listener && startMonthIndex > -1 && startDayIndex > -1 && endMonthIndex > -1 && endDayIndex > -1) {
                    String start = months.get(startMonthIndex).getDays().get(startDayIndex).getFullDate();
                    String end = months.get(endMonthIndex).getDays().get(endDayIndex).getFullDate();

                    listener.onRangeSelected(start, end, startMonthIndex, startDayIndex, endMonthIndex, endDayIndex);
                }
                dismiss();

            }
        });
        closeFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps this same list object, so buildMonths adding to months is what fills
        // the adapter before its refresh.
        months = new ArrayList<>();
        monthAdapter = new MonthAdapter(months);
        recyclerView.setAdapter(monthAdapter);
        recyclerView.setItemViewCacheSize(200);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        buildMonths();
    }

    private void show(View anchor) {
        // Anchored at the bottom center of the anchor's window; with match-parent width and height
        // the popup covers the screen.
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Copies every Builder setting, picks right-to-left shapes when the stored language setting is
     * Arabic, then inflates the layout, dims the activity, builds the months and shows the popup.
     * restoreSelection needs the views and months from initViews, and show runs last so the
     * content is ready when it appears.
     */
    private DateRangePopupWindow(Builder builder) {
        this.activity = builder.activity;
        this.startDateStr = builder.startDateStr;
        this.startLabel = builder.startLabel;
        this.endLabel = builder.endLabel;
        this.startPick = builder.startPick;
        this.startMonthIndex = builder.startMonthIndex;
        this.startDayIndex = builder.startDayIndex;
        this.endMonthIndex = builder.endMonthIndex;
        this.endDayIndex = builder.endDayIndex;
        this.listener = builder.listener;
        this.themeColor = builder.themeColor;
        this.selectedColor = builder.selectedColor;
        this.specialDates = builder.specialDates;
        boolean rtl = false;
        // The language code comes from ConfigStore with an empty default, so an unset language
        // keeps the left-to-right shapes.
        String type = com.torravel.foreign.domain.other.config.ConfigStore.INSTANCE.getString("sp_key_language", "", 0L);
        if (com.torravel.foreign.domain.other.data.LanguageUtils.LanguageType.ARABIC_TRAD_TYPE.code.equals(type) || "ar".equals(type)) {
            rtl = true;
        }
        if (rtl) {
            // The two shapes use mirrored corner radii and alpha 125, and right-to-left swaps
            // which shape serves the start and which the end.
            this.rangeStartBg = ShapeDrawables.createCornerRadiiRectAlpha(themeColor, 80, 0, 0, 80, 125);
            this.rangeEndBg = ShapeDrawables.createCornerRadiiRectAlpha(themeColor, 0, 80, 80, 0, 125);
        } else {
            this.rangeEndBg = ShapeDrawables.createCornerRadiiRectAlpha(themeColor, 80, 0, 0, 80, 125);
            this.rangeStartBg = ShapeDrawables.createCornerRadiiRectAlpha(themeColor, 0, 80, 80, 0, 125);
        }
        this.rangeMiddleBg = new GradientDrawable();
        this.rangeMiddleBg.setColor(themeColor);
        this.rangeMiddleBg.setStroke(1, themeColor);
        this.rangeMiddleBg.setAlpha(125);
        int alpha = 125;
        // themeColor at alpha 125 out of 255, shared by both circle drawables.
        int colorWithAlpha = Color.argb(alpha, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor));
        if (rtl) {
            // Each circle is vertically centered, using half of the second Integer, with a radius
            // of four fifths of the smaller Integer under integer division; for 50 and 40 the
            // radius is 32. In right-to-left startCircle is centered at the first Integer's x and
            // endCircle at x 0, and left-to-right swaps them.
            this.startCircle = new com.torravel.health.base.drawable.CanvasDrawable(new QuadFunction<Paint, Canvas, Integer, Integer, Unit>() {
                @Override
                public Unit invoke(Paint paint, Canvas canvas, Integer integer, Integer integer2) {
                    int width = Math.min(integer, integer2);
                    paint.setColor(colorWithAlpha);
                    canvas.drawCircle(integer, integer2 / 2f, width * 4 / 5, paint);
                    return null;
                }
            });
            this.endCircle = new com.torravel.health.base.drawable.CanvasDrawable(new QuadFunction<Paint, Canvas, Integer, Integer, Unit>() {
                @Override
                public Unit invoke(Paint paint, Canvas canvas, Integer integer, Integer integer2) {
                    int width = Math.min(integer, integer2);
                    paint.setColor(colorWithAlpha);

                    canvas.drawCircle(0, integer2 / 2f, width * 4 / 5, paint);
                    return null;
                }
            });
        } else {
            this.endCircle = new com.torravel.health.base.drawable.CanvasDrawable(new QuadFunction<Paint, Canvas, Integer, Integer, Unit>() {
                @Override
                public Unit invoke(Paint paint, Canvas canvas, Integer integer, Integer integer2) {
                    int width = Math.min(integer, integer2);
                    paint.setColor(colorWithAlpha);
                    canvas.drawCircle(integer, integer2 / 2f, width * 4 / 5, paint);
                    return null;
                }
            });
            this.startCircle = new com.torravel.health.base.drawable.CanvasDrawable(new QuadFunction<Paint, Canvas, Integer, Integer, Unit>() {
                @Override
                public Unit invoke(Paint paint, Canvas canvas, Integer integer, Integer integer2) {
                    int width = Math.min(integer, integer2);
                    paint.setColor(colorWithAlpha);
                    canvas.drawCircle(0, integer2 / 2f, width * 4 / 5, paint);
                    return null;
                }
            });
        }
        // Recolored once here so that every day cell reuses the same themed dot bitmap.
        this.dotBitmap = ImageUtils.replaceColorPix(themeColor, BitmapFactory.decodeResource(activity.getResources(), R.drawable.shape_yuan));

        
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popupwindow_hotel_date, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.dialogWindowAnim);
        setFocusable(true);
        // A non-null background set together with focusable lets the popup close on outside
        // touches and the back key.
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(new DismissListener());
        // The whole activity window is dimmed while the popup is open; DismissListener restores
        // it.
        setWindowAlpha(activity, 0.5f);
        
        initViews();
        
        // Runs after initViews so that the indexes can be checked against the built months.
        restoreSelection();
        
        show(builder.anchorView);
    }

    /**
     * One row per month; each bind rebuilds the weekday header and creates a new DayAdapter over
     * that month's days, and the click listener set there runs the selection state machine.
     */
    private class MonthAdapter extends BaseQuickAdapter<CalendarMonth, BaseViewHolder> {
        MonthAdapter(@Nullable List<CalendarMonth> data) {
            super(R.layout.adapter_hotel_select_date, data);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // super runs convert first, and the month title is set afterward from the same
            // position.
            super.onBindViewHolder(holder, position);
            TextView monthTv = holder.getView(R.id.tv_date);
            monthTv.setText(months.get(position).getTitle());
        }

        @Override
        protected void convert(BaseViewHolder helper, final CalendarMonth month) {
            RecyclerView rv = helper.getView(R.id.rv_date);
            // sortByValueAndInvert returns short weekday names keyed by Calendar day constants,
            // read below with Calendar.SUNDAY through SATURDAY.
            Map<Integer, String> displayNames = com.torravel.foreign.domain.other.data.DateUtils
                    .sortByValueAndInvert(com.torravel.foreign.domain.other.data.DateUtils
                            .getDisplayNames(Calendar.DAY_OF_WEEK, Calendar.SHORT));
            TextView sunTv = helper.getView(R.id.sunTv);
            TextView monTv = helper.getView(R.id.monTv);
            TextView tuesTv = helper.getView(R.id.tuesTv);
            TextView wedTv = helper.getView(R.id.wedTv);
            TextView thusTv = helper.getView(R.id.thusTv);
            TextView friTv = helper.getView(R.id.friTv);
            TextView satTv = helper.getView(R.id.satTv);
            sunTv.setText(displayNames.get(Calendar.SUNDAY));
            monTv.setText(displayNames.get(Calendar.MONDAY));
            tuesTv.setText(displayNames.get(Calendar.TUESDAY));
            wedTv.setText(displayNames.get(Calendar.WEDNESDAY));
            thusTv.setText(displayNames.get(Calendar.THURSDAY));
            friTv.setText(displayNames.get(Calendar.FRIDAY));
            satTv.setText(displayNames.get(Calendar.SATURDAY));
            GridLayoutManager manager = new GridLayoutManager(activity, 7);
            rv.setLayoutManager(manager);
            // A new DayAdapter on each bind over the same CalendarDay objects, so flags set by
            // taps or markRange survive rebinds, and notifyItemChanged on a month redraws all of
            // its days.
            DayAdapter adapter = new DayAdapter(month.getDays());
            rv.setAdapter(adapter);
            rv.setItemViewCacheSize(200);
            rv.setHasFixedSize(true);
            rv.setNestedScrollingEnabled(false);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Cells marked unselectable, future days and blank padding cells ignore taps.
                    if (!month.getDays().get(position).isSelectable()) {
                        return;
                    }
                    if (month.getDays().get(position).isAfterToday()) {
                        return;
                    }
                    if (TextUtils.isEmpty(month.getDays().get(position).getDate())) {
                        return;
                    }
                    if (TextUtils.isEmpty(month.getDays().get(position).getFullDate())) {
                        return;
                    }
                    int datePos = month.getDays().get(position).getIndex();
                    if (datePos == 1 && startMonthIndex > -1 && startDayIndex > -1 && month.getDays().get(position).isSelectable()) {
                        int size = months.size();
                        // If a stored month index points past the month list, both month indexes
                        // drop to 0 and the tap is otherwise ignored.
                        if (startMonthIndex > size - 1 || endMonthIndex > size - 1) {
                            startMonthIndex = 0;
                            endMonthIndex = 0;
                            return;
                        }
                        months.get(startMonthIndex).getDays().get(startDayIndex).setIndex(0);
                        monthAdapter.notifyItemChanged(startMonthIndex);
                        if (endMonthIndex != -1 && endDayIndex != -1) {

                            months.get(endMonthIndex).getDays().get(endDayIndex).setIndex(0);
                            monthAdapter.notifyItemChanged(endMonthIndex);
                            // Clears the in-range flags while the indexes still name the old
                            // range, because markRange starts its walk from startMonthIndex and
                            // startDayIndex.
                            markRange(months.get(startMonthIndex).getDays().get(startDayIndex).getFullDate(), months.get(endMonthIndex).getDays().get(endDayIndex).getFullDate(), false);
                        }
                        startMonthIndex = -1;
                        startDayIndex = -1;
                        endMonthIndex = -1;
                        endDayIndex = -1;
                        startDateTv.setText(R.string.start_date);
                        endDateTv.setText(R.string.expiration_date);
                        tipTv.setText(R.string.please_select_start_date);
                        disableConfirm();

                        return;
                    } else if (datePos == 0 && (startMonthIndex == -1 && startDayIndex == -1) && month.getDays().get(position).isSelectable()) {
                        month.getDays().get(position).setIndex(1);
                        month.getDays().get(position).setTextColor(selectedColor);
                        adapter.notifyItemChanged(position);
                        // The adapter position of this month row becomes the month index.
                        startMonthIndex = helper.getAdapterPosition();
                        startDayIndex = position;
                        Calendar calendar = DateUtils.parseCalendar(month.getDays().get(position).getFullDate());
                        if (calendar != null) {
                            String startDate = com.torravel.foreign.domain.other.data.DateUtils.formatDate(calendar.getTime(),
                                    com.torravel.foreign.domain.other.data.DateUtils.STYLE_MEDIUM);
                            startDateTv.setText(startDate);
                        } else {
                            startDateTv.setText("");
                        }
                        endDateTv.setText(R.string.expiration_date);
                        tipTv.setText(R.string.please_select_expiration_date);

                        disableConfirm();
                        return;

                    } else if (datePos == 0 && (endMonthIndex == -1 && endDayIndex == -1)) {
                        // A negative count means the tapped day comes before the start, and the
                        // two are swapped.
                        String strDay = DateUtils.daysBetween(month.getDays().get(position).getFullDate(), months.get(startMonthIndex).getDays().get(startDayIndex).getFullDate());
                        if (Integer.parseInt(strDay) < 0) {
                            int size = months.size();
                            if (startMonthIndex > size - 1) {
                                //do nothing

                            } else {
                                // The old start cell is redrawn as the end cell.
                                months.get(startMonthIndex).getDays().get(startDayIndex).setIndex(2);
                                months.get(startMonthIndex).getDays().get(startDayIndex).setTextColor(selectedColor);
                            }
                            monthAdapter.notifyItemChanged(startMonthIndex);
                            month.getDays().get(position).setIndex(1);
                            month.getDays().get(position).setTextColor(selectedColor);
                            // The old start indexes become the end, and the tapped cell becomes
                            // the new start.
                            endMonthIndex = startMonthIndex;
                            endDayIndex = startDayIndex;
                            startMonthIndex = helper.getAdapterPosition();
                            startDayIndex = position;
                            Calendar calendar = DateUtils.parseCalendar(month.getDays().get(position).getFullDate());
                            if (calendar != null) {
                                String startDate = com.torravel.foreign.domain.other.data.DateUtils.formatDate(calendar.getTime(),
                                        com.torravel.foreign.domain.other.data.DateUtils.STYLE_MEDIUM);
                                startDateTv.setText(startDate);
                            } else {
                                startDateTv.setText("");
                            }
                            adapter.notifyItemChanged(position);
                            updateConfirmState();
                            return;
                        }
                        // The tapped day is after the start and becomes the end; a tap on the same
                        // day cannot reach here, because the start cell carries index 1.
                        month.getDays().get(position).setIndex(2);
                        month.getDays().get(position).setTextColor(selectedColor);
                        adapter.notifyItemChanged(position);
                        endMonthIndex = helper.getAdapterPosition();
                        endDayIndex = position;
                        updateConfirmState();
                        return;
                    } else if (datePos == 0 && (endMonthIndex != -1) && (endDayIndex != -1) && (startDayIndex != -1) && (startMonthIndex != -1)) {
                        int size = months.size();
                        if (startMonthIndex > size - 1 || endMonthIndex > size - 1) {
                            startMonthIndex = 0;
                            endMonthIndex = 0;
                            return;
                        }
                        months.get(startMonthIndex).getDays().get(startDayIndex).setIndex(0);
                        months.get(endMonthIndex).getDays().get(endDayIndex).setIndex(0);
                        monthAdapter.notifyItemChanged(startMonthIndex);
                        monthAdapter.notifyItemChanged(endMonthIndex);
                        // markRange runs before the index fields change, so it still walks the old
                        // range.
                        markRange(months.get(startMonthIndex).getDays().get(startDayIndex).getFullDate(), months.get(endMonthIndex).getDays().get(endDayIndex).getFullDate(), false);
                        month.getDays().get(position).setIndex(1);
                        month.getDays().get(position).setTextColor(selectedColor);

                        adapter.notifyItemChanged(position);
                        Calendar calendar = DateUtils.parseCalendar(month.getDays().get(position).getFullDate());
                        if (calendar != null) {
                            String startDate = com.torravel.foreign.domain.other.data.DateUtils.formatDate(calendar.getTime(),
                                    com.torravel.foreign.domain.other.data.DateUtils.STYLE_MEDIUM);
                            startDateTv.setText(startDate);
                        } else {
                            startDateTv.setText("");
                        }
                        endDateTv.setText(R.string.expiration_date);
                        // The fields are updated only after the old range has been cleared above.
                        startMonthIndex = helper.getAdapterPosition();
                        startDayIndex = position;
                        endMonthIndex = -1;
                        endDayIndex = -1;
                        disableConfirm();
                        tipTv.setText(R.string.please_select_expiration_date);
                    }
                }
            });
        }

        public void refresh() {
            // Redraws every month row, used once after buildMonths fills the list.
            notifyDataSetChanged();
        }
    }


    /**
     * Draws one day cell from its CalendarDay: the data dot, the range background, the
     * selected-cell circles and the text color.
     */
    private class DayAdapter extends BaseQuickAdapter<CalendarDay, BaseViewHolder> {

        DayAdapter(@Nullable List<CalendarDay> data) {
            super(R.layout.adapter_hotel_select_date_child, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CalendarDay item) {
            String date = item.getDate();
            boolean inMonth = item.isInMonth();
            boolean isSelectable = item.isSelectable();
            int dateType = item.getIndex();
            helper.setText(R.id.tv_date, date);
            LinearLayout tv_date = helper.getView(R.id.ll_bg);
            FrameLayout bgFl = helper.getView(R.id.bg_fl);
            ImageView iv_date_square = helper.getView(R.id.special_iv);
            ImageView wIV = helper.getView(R.id.data_iv);
            // The dot bitmap is always set on this view, and its visibility follows isWeekend,
            // which buildMonths derives from specialDates.
            wIV.setImageBitmap(dotBitmap);

            if (item.isWeekend()) {
                wIV.setVisibility(View.VISIBLE);
            } else {
                wIV.setVisibility(View.GONE);
            }
            if (dateType == 0) {
                if (inMonth) {
                    helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.white));

                    // The background is the range start shape, the range end shape, the middle
                    // fill or white, checked in that order.
                    if (item.isRangeStart()) {
                        bgFl.setBackground(rangeStartBg);
                    } else if (item.isRangeEnd()) {
                        bgFl.setBackground(rangeEndBg);
                    } else if (item.isInRange()) {
                        bgFl.setBackground(rangeMiddleBg);
                    } else {
                        bgFl.setBackgroundColor(activity.getResources().getColor(R.color.white));
                    }

                } else {
                    helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.black));
                    bgFl.setBackgroundColor(activity.getResources().getColor(R.color.white));

                }
            } else if (dateType == 1) {
                helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.white));
                // A start cell records its image view so that the end cell's binding can give it a
                // circle.
                selectedViews.clear();
                selectedViews.add(iv_date_square);
                iv_date_square.setImageBitmap(dotBitmap);
                // Selected cells hide the separate data dot view, since their own image already
                // shows dotBitmap.
                if (item.isWeekend()) {
                    wIV.setVisibility(View.GONE);
                }
            } else if (dateType == 2) {
                helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.white));
                // The end cell gets startCircle and the start cell's recorded image gets
                // endCircle; in left-to-right layouts each is centered on the edge that faces the
                // other cell.
                iv_date_square.setBackgroundDrawable(startCircle);
                iv_date_square.setImageBitmap(dotBitmap);
                selectedViews.get(0).setBackgroundDrawable(endCircle);
                if (item.isWeekend()) {
                    wIV.setVisibility(View.GONE);
                }
            }
            // Plain cells outside the month: unselectable ones move their date text, if any, into
            // the disabled text view and hide the normal one.
            if (!inMonth && dateType == 0) {
                if (!isSelectable) {
                    TextView tvDel = helper.getView(R.id.tv_dateDel);
                    if (TextUtils.isEmpty(date)) {
                        tvDel.setVisibility(View.GONE);
                    } else {
                        tvDel.setText(date);
                        tvDel.setVisibility(View.VISIBLE);
                    }
                    tvDel.setTextColor(activity.getResources().getColor(R.color.text_enable));
                    helper.getView(R.id.tv_date).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.black));
                }
            }
            TextView tvDate = helper.getView(R.id.tv_date);

            if (!item.isAfterToday()) {
                tvDate.setTextColor(activity.getResources().getColor(R.color.black));
            } else {
                tvDate.setTextColor(activity.getResources().getColor(R.color.stroke_bg));
            }

            // Sets the final text color: a start or end cell uses its stored text color, and every
            // other cell is black.
            if (item.getIndex() != 0) {
                tvDate.setTextColor(item.getTextColor());
            } else {
                tvDate.setTextColor(activity.getResources().getColor(R.color.black));
            }

        }

    }

    /**
     * Shows the empty start-pick state, then passes the saved start month to
     * recyclerView.syvaNix, or the last month when none is saved. Does nothing when no start cell
     * was found while building.
     */
    private void resetToStartPick() {
        //重置日期
        if (startDateIndex == -1) {
            return;
        }
        startDateTv.setText(R.string.start_date);
        endDateTv.setText(R.string.expiration_date);
        tipTv.setText(R.string.please_select_start_date);
        disableConfirm();
        if (startMonthIndex > -1) {
            recyclerView.scrollToPosition(startMonthIndex);
        } else {
            recyclerView.scrollToPosition(months.size() - 1);
        }
    }

    /**
     * Marks the restored start and end cells, highlights the range and passes the start month to
     * recyclerView.syvaNix. Blank cells have an empty full date, so indexes that land on them
     * leave the state untouched.
     */
    private void confirmSelection() {
        CalendarDay startDay = months.get(startMonthIndex).getDays().get(startDayIndex);
        CalendarDay endDay = months.get(endMonthIndex).getDays().get(endDayIndex);
        String s = startDay.getFullDate();
        String e = endDay.getFullDate();
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(e)) {
            return;
        }
        startDay.setIndex(1);
        startDay.setTextColor(selectedColor);
        endDay.setIndex(2);
        endDay.setTextColor(selectedColor);
        // The whole list is redrawn once so that both end cells show their new index before
        // markRange notifies single months.
        monthAdapter.notifyDataSetChanged();
        markRange(s, e, true);
        // updateConfirmState calls markRange again with the same dates, which only sets the same
        // flags again, and then sets the button and the tip text.
        updateConfirmState();
        recyclerView.scrollToPosition(startMonthIndex);
    }

    private void enableConfirm() {
        // A square-cornered themeColor background shows that the button is active.
        GradientDrawable confirmBg = ShapeDrawables.createCornerRadiiRect(themeColor, 0, 0, 0, 0);
        confirmTv.setEnabled(true);
        confirmTv.setBackground(confirmBg);
    }

    private void disableConfirm() {

        // A fixed color is used instead of themeColor while the button is disabled.
        GradientDrawable confirmBg = ShapeDrawables.createCornerRadiiRect(Color.parseColor("#9B9B9B"), 0, 0, 0, 0);
        confirmTv.setEnabled(false);
        confirmTv.setBackground(confirmBg);
    }

    /**
     * Pads the month and day parts of a year-month-day string to two digits, so parts 3 and 5
     * become 03 and 05 while the year part is kept as it is. Empty input gives an empty string,
     * and input with fewer than three parts throws from the array access.
     */
    private String normalizeDate(String date) {
        if (TextUtils.isEmpty(date)) return "";
        return new StringBuffer()
                .append(date.split("-")[0])
                .append("-")
                .append(date.split("-")[1].length() < 2 ? "0" + date.split("-")[1] : date.split("-")[1])
                .append("-")
                .append(date.split("-")[2].length() < 2 ? "0" + date.split("-")[2] : date.split("-")[2])
                .toString();
    }

    /**
     * Changes the alpha of the whole activity window, not of the popup: 0.5 when the popup opens
     * and 1 when it is dismissed.
     */
    private void setWindowAlpha(Activity context, float alpha) {
        WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        context.getWindow().setAttributes(layoutParams);
    }
}
