package formatter

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

/** A day's x value in minutes from midnight as HH:mm. */
class XAxisFormatter : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        val minutes = value.toInt().coerceIn(0, 24 * 60)
        return String.format("%02d:%02d", minutes / 60, minutes % 60)
    }
}
