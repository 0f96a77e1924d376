/*
 * Turns a chart x value into a week label by indexing the model list. It counts days from the
 * date's first ten characters to today. That count chooses "this week", "last week", or month/day
 * text built from the date's dash-separated fields.
 */
package com.torravel.health.chart.view.custom

import android.content.Context
import com.enerplex.plus.R
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.wrist.bean.WristDataModel
import java.util.Date
import kotlin.math.abs

class WeekAxisFormatter(val context: Context, val list: ArrayList<WristDataModel>) : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axisBase: AxisBase?): String {
        // An index outside the list falls through to an empty label.
        if (value.toInt() < list.size && value.toInt() >= 0) {
            val model = list[value.toInt()]
            val date = DateUtils.parseDate(model.getDate().substring(0, 10))
            // Day distance picks the label: up to 6 days is this week, 7 to 13 is last week.
            val units = DateUtils.daysBetween(date, Date())
            //用于计算是否是当前周前一周
            if (units <= 6) {
                return context.getString(R.string.thisWeek)
            } else if (units in 7..13) {
                return context.getString(R.string.lastWeek)
            } else {
                // The year is left off for dates within twelve months of today, in either
                // direction.
                if (abs(DateUtils.monthsBetween(DateUtils.parseDate(model.getDate().substring(0, 10)), Date())) < 12) {
                    val ss = model.getDate().split("-")
                    // With more than three fields the date is treated as a range: a-b-c-d-e-f
                    // gives b/c-e/f.
                    if (ss.size > 3)
                        return ss[1] + "/" + ss[2] + "-" + ss[4] + "/" + ss[5]
                    else
                        return ss[1] + "/" + ss[2]
                } else {
                    val ss = model.getDate().split("-")
                    if (ss.size > 3)
                        // Further dates are prefixed with characters two and three of the first
                        // field, so abcd gives cd.
                        return ss[0].substring(2, 4) + "-" + ss[1] + "/" + ss[2] + "-" + ss[4] + "/" + ss[5]
                    else
                        return ss[0].substring(2, 4) + "-" + ss[1] + "/" + ss[2]
                }
            }
        }
        return ""
    }
}
