/*
 * Shows a three-column year, month and day picker whose ranges stay inside optional minimum and
 * maximum dates, and hands the chosen date to a listener on confirm. The Builder works out the
 * first ranges, clamps the starting selection into them, and then calls setupPickers. After that,
 * onPickerValueChanged works out the month and day bounds again whenever a column moves, and
 * updateDayRange does the day work. The dialog keeps its own bounds and listener, which build
 * copies across from the Builder.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;

import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.data.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class DatePickerDialog extends BaseDataPickerDialog {


    /**
     * Only onConfirmClick reads this; when it is null, confirming just dismisses the dialog.
     */
    DatePickerDialog.OnDateSelectedListener dateListener;
    /**
     * Optional upper bound; only its year, month and day of month are read.
     */
    Date maxDate;
    Date minDate;


    /**
     * Column 0 is the year, 1 the month and 2 the day. For column 0 the index is compared with a
     * calendar year, so it carries the picked year rather than a list position. Moving the year
     * limits the months to a bound's month when the year equals that bound's year, and to 1..12
     * otherwise, then sets the day range again. Moving the month or the day only sets the day
     * range again.
     */
    @Override
    protected void onPickerValueChanged(int column, int index) {
        if (column == 0) {
            //计算月份最大值
            int maxMonth = 12;
            if (maxDate != null) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(maxDate);
                if (index == cal.get(Calendar.YEAR)) {
                    // Calendar.MONTH counts from 0, so one is added to match the picker's months 1
                    // to 12.
                    maxMonth = cal.get(Calendar.MONTH) + 1;
                }
            }
            //计算月份最小值
            int minMonth = 1;
            if (minDate != null) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(minDate);
                if (index == cal.get(Calendar.YEAR)) {
                    minMonth = cal.get(Calendar.MONTH) + 1;
                }
            }
            setPickerMaxValue(1, maxMonth);
            setPickerMinValue(1, minMonth);
            //处理日期范围
            updateDayRange(getPickerValue(1), 0, index, getPickerValue(1));
        } else if (column == 1) {
            updateDayRange(index, 0, getPickerValue(0), index);
        } else if(column == 2){
            updateDayRange(getPickerValue(1), 0, getPickerValue(0), getPickerValue(1));
        }
    }

    /**
     * Sets the day column's bounds from the month's length, then narrows them to a bound's day
     * when the picked year and month match that bound. The fourth argument is compared with the
     * bound's month, and every caller here passes the month value there. The year is read back
     * from column 0 for the bound check, and the year argument only feeds the leap-year test. For
     * example, month 4 gives 30 days, and month 2 gives 29 in a leap year and 28 otherwise.
     */
    public void updateDayRange(int month, int minDay, int year, int day) {
        //日最大值
        int maxDay;
            if (month == 2) {//若是2月,计算
                maxDay = isLeapYear(year) ? 29 : 28;
            } else if (month == 4 || month == 6 || month == 9 || month == 11) {
                maxDay = 30;
            } else {
                maxDay = 31;
            }

            //根据最大、最小值修正最大值
            if (this.maxDate != null) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(this.maxDate);
                // The day limit drops below the month length only when both the picked year and
                // month equal maxDate's; a bound on the 15th then caps the day column at 15.
                if (getPickerValue(0) == cal.get(Calendar.YEAR) && day == cal.get(Calendar.MONTH) + 1) {
                    maxDay = cal.get(Calendar.DAY_OF_MONTH);
                }
            }

        //日最小值
        int minDay1 = 1;
        if (this.minDate != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(this.minDate);
            if (getPickerValue(0) == cal.get(Calendar.YEAR) && day == cal.get(Calendar.MONTH) + 1) {
                minDay1 = cal.get(Calendar.DAY_OF_MONTH);
            }
        }

        // Both limits are pushed every time, so when the user moves to a month with no bound, the
        // range that a bounded month narrowed opens up again.
        setPickerMinValue(2, minDay1);
        setPickerMaxValue(2, maxDay);

    }


    /**
     * Builds the date from the three column values and reports it before dismissing; with no
     * listener the dialog just closes.
     */
    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        if (dateListener != null) {
            Date date = DateUtils.createDate(getPickerValue(0), getPickerValue(1), getPickerValue(2));
            dateListener.onDateSelected(date);
        }
        dismiss();
    }

    public DatePickerDialog(Context context) {
        super(context);
    }


    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }

    /**
     * Leap when the year divides by 4 but not by 100, or divides by 400; a multiple of 100 that is
     * not a multiple of 400 fails both branches.
     */
    boolean isLeapYear(int year) {
        return ((year % 4 == 0 && year % 100 != 0) || (year % 100 == 0 && year % 400 == 0));
    }

    /**
     * Collects bounds, starting selection and listener, and build turns them into the three column
     * configs.
     */
    public static class Builder extends BaseDataPickerDialog.Builder<DatePickerDialog> {

        /**
         * Defaults to today, so the columns cannot go past the current day unless setMaxDate
         * replaces it.
         */
        Date maxDate = DateUtils.getTodayDate();
        Date minDate;
        DatePickerDialog.OnDateSelectedListener dateListener;

        /**
         * Starting selection used when no setter is called; build clamps it into range.
         */
        int selectedYear = 1988;
        int selectedMonth = 1;
        int selectedDay = 1;


        @Override
        public DatePickerDialog build() {
            DatePickerDialog dialog = new DatePickerDialog(this.context);
            dialog.themeColor = themeColor;
            dialog.dateListener = dateListener;

            Calendar cal = Calendar.getInstance();

            PickerConfig yearConfig = new PickerConfig();
            yearConfig.curValue = selectedYear;
            // Without bounds the years span the hundred years up to the current one; a set bound
            // replaces the matching end with its own year.
            yearConfig.minValue = cal.get(Calendar.YEAR) - 100;
            yearConfig.maxValue = cal.get(Calendar.YEAR);

            dialog.maxDate = this.maxDate;
            dialog.minDate = this.minDate;

            PickerConfig monthConfig = new PickerConfig();
            monthConfig.maxValue = 12;
            monthConfig.curValue = selectedMonth;
            monthConfig.minValue = 1;

            PickerConfig dayConfig = new PickerConfig();
            // The day maximum starts at 31 and is cut to the selected month's length below.
            dayConfig.maxValue = 31;
            dayConfig.curValue = selectedDay;
            dayConfig.minValue = 1;

            // Clamping cascades. The year is raised to the bound's year; the month floor applies
            // only if the year lands on that year, and the day floor applies only if the month
            // then equals the bound's month. For example, a bound in month 6 on day 10 of the
            // selected year turns month 3, day 1 into month 6, day 10.
            if (this.minDate != null) {
                cal.setTime(minDate);
                yearConfig.minValue = cal.get(Calendar.YEAR);
                //选择值修正1
                if (yearConfig.curValue < yearConfig.minValue) {
                    yearConfig.curValue = yearConfig.minValue;
                }

                if (yearConfig.curValue == yearConfig.minValue) {
                    monthConfig.minValue = cal.get(Calendar.MONTH) + 1;

                    if (monthConfig.curValue < monthConfig.minValue) {
                        monthConfig.curValue = monthConfig.minValue;
                    }

                    if (monthConfig.curValue == monthConfig.minValue) {
                        dayConfig.minValue = cal.get(Calendar.DAY_OF_MONTH);

                        if (dayConfig.curValue < dayConfig.minValue) {
                            dayConfig.curValue = dayConfig.minValue;
                        }
                    }
                }
            }

            // This runs after the minDate block, so when both bounds move the selection, the
            // maximum clamps are applied last.
            if (this.maxDate != null) {
                cal.setTime(maxDate);
                yearConfig.maxValue = cal.get(Calendar.YEAR);
                //选择值修正
                if (yearConfig.curValue > yearConfig.maxValue) {
                    yearConfig.curValue = yearConfig.maxValue;
                }

                if (yearConfig.curValue == yearConfig.maxValue) {
                    monthConfig.maxValue = cal.get(Calendar.MONTH) + 1;

                    if (monthConfig.curValue > monthConfig.maxValue) {
                        monthConfig.curValue = monthConfig.maxValue;
                    }

                    if (monthConfig.curValue == monthConfig.maxValue) {
                        dayConfig.maxValue = cal.get(Calendar.DAY_OF_MONTH);

                        if (dayConfig.curValue > dayConfig.maxValue) {
                            dayConfig.curValue = dayConfig.maxValue;
                        }
                    }
                }
            }

            // clear drops the time of day and the earlier setTime values, and using day 1 keeps
            // set from rolling into the next month, so getActualMaximum gives the selected month's
            // length. For example, month 2 with day 31 in a non-leap year gives 28, and the day
            // becomes 28.
            cal.clear();
            cal.set(yearConfig.curValue, monthConfig.curValue - 1, 1);
            dayConfig.maxValue = Math.min(dayConfig.maxValue, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
            if (dayConfig.curValue > dayConfig.maxValue) {
                dayConfig.curValue = dayConfig.maxValue;
            }

            dialog.setupPickers(yearConfig, monthConfig, dayConfig);
            return dialog;
        }


        public Builder setListener(DatePickerDialog.OnDateSelectedListener dateListener) {
            this.dateListener = dateListener;
            return this;
        }

        public Builder setSelectedDay(int selectedDay) {
            this.selectedDay = selectedDay;
            return this;
        }

        public Builder setSelectedMonth(int selectedMonth) {
            this.selectedMonth = selectedMonth;
            return this;
        }

        public Builder setSelectedYear(int selectedYear) {
            this.selectedYear = selectedYear;
            return this;
        }

        public Builder setMinDate(Date minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder setMaxDate(Date maxDate) {
            this.maxDate = maxDate;
            return this;
        }
    }
}
