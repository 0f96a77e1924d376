/*
 * Draws the twelve short month names of displayedYear in a four-row, three-column grid and turns a
 * tap into a month pick. setSelection must supply a selection before the first draw, because
 * drawing reads its year, month and day. Text is styled as disabled when the DateValidator says
 * so, otherwise selected, current month or normal, and the selected month also gets a filled
 * circle. A tap maps coordinates to a cell index, clamps the selection's day and notifies the
 * listener.
 */
package com.dravanex.datepicklibarary.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.enerplex.plus.R;
import com.dravanex.datepicklibarary.utils.PickerUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * A grid view displaying the twelve months of a year, from which one can be picked.
 */
public final class MonthPickerView extends View {
    private static final String LOG_TAG = "MonthPickerView";

    private static final int ROW_COUNT = 4;
    private static final int COLUMN_COUNT = 3;
    private static final int CIRCLE_FLAG = 1;
    /**
     * textSize and circleRadius are static, so all instances share them and each constructor
     * overwrites them from resources.
     */
    private static int textSize;
    private static int circleRadius;

    private final String[] shortMonthNames;
    private final int currentMonth;
    private final int currentYear;

    /**
     * Held by reference; clampDay writes its day field, so the caller's object changes too.
     */
    private CalendarDay selection;

    private int displayedYear;

    private int rowHeight;
    private int viewWidth;
    private int horizontalPadding = 0;

    private int normalTextColor;
    private int todayTextColor;
    private int selectedTextColor;
    private int currentMonthColor;
    private Paint textPaint;
    private Paint selectedCirclePaint;
    @Nullable
    private OnMonthClickListener monthClickListener;

    @Nullable
    private DateValidator dayValidator;

    public MonthPickerView(Context context) {
        this(context, null);
    }

    public MonthPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final Resources res = context.getResources();
        shortMonthNames = new DateFormatSymbols().getShortMonths();

        normalTextColor = ContextCompat.getColor(context, R.color.month_text_normal);
        selectedTextColor = ContextCompat.getColor(context, R.color.month_text_selected);
        currentMonthColor = PickerUtils.getAccentColor(context);
        todayTextColor = ContextCompat.getColor(context, R.color.month_text_disabled);

        final Calendar today = Calendar.getInstance();
        currentMonth = today.get(Calendar.MONTH);
        currentYear = today.get(Calendar.YEAR);

        textSize = res.getDimensionPixelSize(R.dimen.month_text_size);
        circleRadius = res.getDimensionPixelSize(R.dimen.month_select_circle_radius);
        // The picker height minus MonthDayView.HEADER_HEIGHT is split over four rows, e.g. 250 px
        // with a 50 px header would give 50 px rows.
        rowHeight = (res.getDimensionPixelOffset(R.dimen.month_picker_height) - MonthDayView.HEADER_HEIGHT) / ROW_COUNT;
        horizontalPadding = res.getDimensionPixelSize(R.dimen.month_picker_horizontal_padding);

        initPaints();
    }

    private void clampDay(int month) {
        // Lowers the selection's day when it exceeds the month's length in displayedYear, e.g. day
        // 31 becomes 30 for April.
        final int daysInMonth = PickerUtils.daysInMonth(month, displayedYear);
        if (selection.day > daysInMonth) {
            selection.day = daysInMonth;
        }
    }

    private int limitDay(int month, int day) {
        return Math.min(day, PickerUtils.daysInMonth(month, displayedYear));
    }

    private void drawMonths(Canvas canvas) {
        // y is the first row's text baseline, roughly centering textSize in rowHeight, then raised
        // one pixel by CIRCLE_FLAG.
        int y = (((rowHeight + textSize) / 2) - CIRCLE_FLAG);
        // Half a column width; column j is centered at (2j+1) halves plus the left padding, e.g.
        // width 360 and padding 30 give halves of 50 and centers at 80, 180 and 280.
        final float dayWidthHalf = (viewWidth - horizontalPadding * 2) / (COLUMN_COUNT * 2f);
        int j = 0;

        // Draw month names
        for (int month = Calendar.JANUARY; month <= Calendar.DECEMBER; month++) {
            final int x = (int) (dayWidthHalf * (j * 2 + 1) + horizontalPadding);
            // Clamp the selected day to the length of this month
            int day = limitDay(month, selection.day);
            drawMonth(canvas, displayedYear, month, day, x, y);
            j++;

            if (j == COLUMN_COUNT) {
                y += rowHeight;
                j = 0;
            }
        }
    }

    private void drawMonth(Canvas canvas, int year, int month, int day, int x, int y) {
        final boolean isHighlighted = selection.year == year &&
                selection.month == month;

        if (isHighlighted) {
            // Drawn before the text so the name sits on top; the center is raised by a third of
            // textSize because y is the baseline.
            canvas.drawCircle(x, y - (textSize / 3), circleRadius, selectedCirclePaint);
        }
        boolean isHighlightYear = dayValidator != null &&
                dayValidator.isDisabled(year, month, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        if (isHighlightYear) {
            // Disabled styling wins over the selected and current-month text styles, though a
            // selected month keeps its circle.
            textPaint.setFakeBoldText(false);
            textPaint.setColor(todayTextColor);
        } else {
            boolean isTodaysMonth = currentYear == year && currentMonth == month;

            textPaint.setFakeBoldText(isTodaysMonth || isHighlighted);
            int textColor;
            if (isHighlighted) {
                textColor = selectedTextColor;
            } else if (isTodaysMonth) {
                textColor = currentMonthColor;
            } else {
                textColor = normalTextColor;
            }
            textPaint.setColor(textColor);
        }

        canvas.drawText(shortMonthNames[month], x, y, textPaint);
    }

    /**
     * Handles taps on a month
     */
    private void onMonthTapped(int month) {
        // The selection's day is clamped only when the tapped month is taken.
        if (!(dayValidator != null &&
                dayValidator.isDisabled(displayedYear, month, Calendar.getInstance().get(Calendar.DAY_OF_MONTH))) && monthClickListener != null) {
            clampDay(month);
            monthClickListener.onMonthClick(this, month, displayedYear);
        }
    }

    protected int computeCellIndex(float x, float y) {
        if (x < this.horizontalPadding || x > viewWidth - this.horizontalPadding) {
            return -1;
        }
        int row = (int) (y / this.rowHeight);
        // Truncating division gives the cell, e.g. rows of 50, width 360 and padding 30 put a
        // touch at (250, 130) in row 2, column 2, index 8, which is September.
        int column = (int) (((x - this.horizontalPadding) * COLUMN_COUNT) / (this.viewWidth - (this.horizontalPadding * 2)));

        return column + (row * COLUMN_COUNT);
    }

    protected void initPaints() {
        // Both paints are rebuilt from the current fields, so a color set earlier with
        // setSelectedCirclePaintColor is replaced by currentMonthColor whenever this runs again.
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(false);

        selectedCirclePaint = new Paint();
        selectedCirclePaint.setFakeBoldText(true);
        selectedCirclePaint.setAntiAlias(true);
        selectedCirclePaint.setColor(currentMonthColor);
        selectedCirclePaint.setTextAlign(Paint.Align.CENTER);
        selectedCirclePaint.setStyle(Paint.Style.FILL);
    }

    void applyTheme(Context context, boolean dark) {
        // Only dark changes anything; false leaves current colors and paints as they are.
        if (dark) {
            normalTextColor = ContextCompat.getColor(context, R.color.month_text_normal_dark);
            selectedTextColor = ContextCompat.getColor(context, R.color.month_text_selected_dark);
            todayTextColor = ContextCompat.getColor(context, R.color.month_text_disabled_dark);
            initPaints();
        }
    }

    /**
     * Set the user's selected day
     *
     * @param day   User selected day
     * @param year  Year shown in the picker
     */
    void setSelection(CalendarDay day, int year) {
        selection = day;
        displayedYear = year;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMonths(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                int month = getMonthAt(event.getX(), event.getY());
                if (month >= 0) {
                    onMonthTapped(month);
                }
                break;
            default:
                break;
        }
        // Returning true for every action keeps the view receiving the gesture after ACTION_DOWN,
        // so ACTION_UP arrives.
        return true;
    }

    public int getMonthAt(float x, float y) {
        int index = computeCellIndex(x, y);
        // Indices of 12 and up come from touches below the fourth row, in the header-height band
        // the measured height adds.
        if (index < 0 || index > 11) {
            return -1;
        }
        return index;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the spec size whatever its mode; height is fixed to four rows plus the
        // header.
        final int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int viewHeight = rowHeight * ROW_COUNT + MonthDayView.HEADER_HEIGHT;
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        // viewWidth feeds both drawing and hit testing and stays 0 until the first size change.
        viewWidth = w;
    }

    void setCurrentMonthTextColor(@ColorInt int color) {
        // Affects current-month text on the next draw; the circle paint takes it only when
        // initPaints runs again.
        currentMonthColor = color;
    }

    /**
     * Sets the controller that decides which months are disabled in the month picker.
     *
     * @param monthPickerViewController the controller for this date picker view.
     */
    public void setDatePickerController(DatePickerController monthPickerViewController) {
        // Each call wraps the controller in a new DateValidator; without one no month counts as
        // disabled.
        dayValidator = new DateValidator(monthPickerViewController);
    }

    /**
     * Set a OnMonthClickListener
     *
     * @param onMonthClickListener OnMonthClickListener
     */
    public void setOnMonthClickListener(@Nullable OnMonthClickListener onMonthClickListener) {
        monthClickListener = onMonthClickListener;
    }

    void setSelectedCirclePaintColor(@ColorInt int color) {
        selectedCirclePaint.setColor(color);
    }



    /**
     * Called only for months the validator does not disable, with displayedYear as the year.
     */
    interface OnMonthClickListener {
        /**
         * Notifies the listener about the month being clicked
         *
         * @param view  The MonthPickerView in which the click occurred
         * @param month The month that was clicked
         * @param year  The year associated with the clicked month
         */
        void onMonthClick(MonthPickerView view, int month, int year);
    }

}
