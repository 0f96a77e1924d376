package chartview

import chart.ChartDataFactory
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

/** The day chart's x value (one of its 96 quarter-hour slots) as the slot's start, HH:mm. */
class DayAxisFormatter : IAxisValueFormatter {

    private val labels = ChartDataFactory().createTimeLabels()

    override fun getFormattedValue(value: Float, axis: AxisBase?): String =
        labels.getOrNull(value.toInt()) ?: ""
}
