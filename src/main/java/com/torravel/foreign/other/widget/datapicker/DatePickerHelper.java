/*
 * Opens a date picker dialog, seeded with a given or default date, that writes the picked day into
 * a text view and into the user's birthday field. In baby-date mode a pick more than three years
 * back is refused with a toast and nothing is written. Otherwise, ages under 10 or under 18 only
 * show a warning toast, and the date is still applied.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.data.DateUtils;
import com.torravel.foreign.other.toast.ToastUtils;
import com.torravel.foreign.user.model.UserModel;
import com.dravanex.datepicklibarary.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;

import logging.LogUtils;

public class DatePickerHelper {
  public static void show( final Context context, Date date, final TextView textView,
      final UserModel user, int color, FragmentManager manager,
                          final  boolean isForBabyDate, final String TAG){
    // With no date, baby-date mode starts the picker at today, while the other mode starts at a
    // fixed default day.
    if(date==null){
      if(isForBabyDate){
        date=new Date();
      }else {
        date= DateUtils.parseDate("1988-01-01");
      }
    }
    // Holds the date 100 years before now, and only its year is used, as the lower bound of the
    // year range.
    final Date maxDate=DateUtils.addYears(new Date(),-100);
    Calendar calendar=Calendar.getInstance();
    calendar.setTime(date);
    DatePickerDialog dpd = new DatePickerDialog.Builder(new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        LogUtils.log(TAG,"onDateSetListener--year:"+year+";monthOfYear:"+monthOfYear+";dayOfMonth:"+dayOfMonth);
        // The listener's month is zero-based, like the Calendar month handed to the builder below,
        // so one is added before building the date.
        Date date=DateUtils.createDate(year, monthOfYear+1,dayOfMonth);
        if(isForBabyDate){
          // Returning here skips the text and birthday update, so an older baby date is never
          // stored.
          if(date.getTime()<DateUtils.addYears(new Date(),-3).getTime()){
            ToastUtils.showToast(context,context.getResources().getString(R.string.less_than_three));
            return;
          }

        }else{
          // Neither age warning returns, so the date is still shown and stored after the toast.
          if( DateUtils.getAge(date)<10){
            ToastUtils.showToast(context,context.getResources().getString(R.string.RegisterViewController_lowAge10));
          }else if( DateUtils.getAge(date)<18){
            ToastUtils.showToast(context,context.getResources().getString(R.string.RegisterViewController_lowAge18));
          }
        }



        textView.setText(DateUtils.formatWithPattern(date,context.getResources().getString(R.string.date_format_day)));
        user.birthday=date;
      }
    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).build();
    Calendar minCal=Calendar.getInstance();
    minCal.setTime(maxDate);
    int minYear=minCal.get(Calendar.YEAR);
    // If the current year is Y, the wheel offers years Y-100 through Y.
    dpd.setYearRange(minYear,minYear+100);
    dpd.setAccentColor(color);
    dpd.showDialog(manager, TAG);
  }
}
