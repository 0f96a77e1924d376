/*
 * Turns a chart x value into a month label by using it as an index into the model list. It reads
 * the date's first ten characters and measures the distance in months from today. That distance
 * chooses among "this month", a short month name, or a year-prefixed name.
 */
package com.torravel.health.chart.view.custom

import android.content.Context
import com.enerplex.plus.R
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.wrist.bean.WristDataModel
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

class MonthAxisFormatter(val context: Context, val list: ArrayList<WristDataModel>) : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axisBase: AxisBase?): String {
        // Values outside the list's index range get an empty label.
        if (value.toInt() < list.size && value.toInt() >= 0) {
            val model = list[value.toInt()]
            val date = DateUtils.parseDate(model.getDate().substring(0, 10))
            val month = DateUtils.getCalendarField(date, Calendar.MONTH)
            // The short month name is looked up by the calendar month field and may be null.
            var chinese = DateUtils.sortByValueAndInvert(DateUtils.getDisplayNames(Calendar.MONTH, Calendar.SHORT)).get(month)
            // Taking the absolute value treats past and future months alike.
            val units = abs(DateUtils.monthsBetween(date, Date()))
            if (units < 12) {
                if (units <= 0) {
                    return context.getString(R.string.thisMonth)
                }
                return chinese ?: (model.getDate().split("-")[1] + chinese)
            }
            // A year or more away, the date's first dash-separated field is put in front of the
            // month name.
            return model.getDate().split("-")[0] + "-" + (chinese ?: (model.getDate().split("-")[1] + chinese))
        }
        return ""
    }
}
