/*
 * Reacts to a date picked on the baby record screen. A date earlier than minDate shows a toast and
 * leaves the activity unchanged. Any other date is stored on the activity, shown formatted in the
 * record date view, and set as the measure model's record timestamp in seconds from that day's
 * start.
 */
package com.torravel.foreign.user.view.activity

import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.other.toast.ToastUtils
import com.dravanex.datepicklibarary.DatePickerDialog
import java.util.Date
import logging.LogUtils

internal class BabyDateSetListener(
    private val minDate: Date,
    private val activity: BabyRecordActivity
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(
        dialog: DatePickerDialog?,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        LogUtils.log(
            "BabyEditActivity",
            "onDateSetListener--year:$year;monthOfYear:$monthOfYear;dayOfMonth:$dayOfMonth"
        )
        // Adds 1 to monthOfYear before building the date, so a picker value of 0 becomes month 1.
        val pickDate = DateUtils.createDate(year, monthOfYear + 1, dayOfMonth)
        // The results of these two calls are not used
        DateUtils.getDateOnly(pickDate)
        DateUtils.getDateOnly(DateUtils.addYears(Date(), -3))
        // Compares in milliseconds, so a pick exactly equal to minDate passes.
        if (pickDate.time < minDate.time) {
            ToastUtils.show(activity.context, activity.getString(R.string.baby_record_date_lminimum))
            return
        }
        activity.selectedDate = pickDate
        activity.findViewById<TextView>(R.id.recordDateTv).text =
            DateUtils.formatDateYmd(pickDate)
        activity.measureDataModel
            .recordTimestamp = DateUtils.getDayStartSeconds(pickDate)


    }
}
