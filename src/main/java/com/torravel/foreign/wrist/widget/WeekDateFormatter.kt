/*
 * Turns hyphen-joined date strings into short display text; formatWeekRange reads fields 0–2 and
 * 3–5 as two dates and names the pair against the current week, which begins Monday.
 */
package com.torravel.foreign.wrist.widget

import android.content.Context
import com.enerplex.plus.R
import com.torravel.foreign.domain.other.data.DateUtils
import java.util.Date

object WeekDateFormatter
{
	fun formatStartDate(dayString:String): String
	{
		val days=dayString.split("-")
		val date = days[0] + "-" + days[1] + "-" + days[2]
		// 3 is the short date format
		val formatDate=DateUtils.formatDate(DateUtils.parseDate(date), 3)

		return formatDate
	}

	fun formatWeekRange(context:Context, dayString:String): String
	{
		val days=dayString.split("-")
		val startDate = days[0] + "-" + days[1] + "-" + days[2]
		val endDate = days[3] + "-" + days[4] + "-" + days[5]

		val sDate= DateUtils.parseDate(startDate)
		val eDate= DateUtils.parseDate(endDate)

		val now = Date()
		// first day of the current week, Sunday counted as day 7
		val weekStartDate= DateUtils.addDays(Date(now.year, now.month, now.date), -((now.day+if(now.day==0) 7 else 0)-1))
		if (sDate.time>=weekStartDate.time) {
			val weekTitle=context.getString(R.string.thisWeek)+""
			return weekTitle
		} else {
			val weekTitle = DateUtils.formatDate(eDate, 3)+" - "+ DateUtils.formatDate(sDate, 3)
			return weekTitle
		}
	}
}
