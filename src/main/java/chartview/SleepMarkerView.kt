/*
 * Draws the day chart's marker for a selected bar as its slot label and value, looking both up by
 * the entry's x in the lists it was given.
 */
package chartview

import android.content.Context
import android.widget.TextView
import com.enerplex.plus.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

/** The marker of the day chart: the selected slot's time and value, from the lists the chart draws. */
class SleepMarkerView(
    context: Context,
    layoutResource: Int,
    private val entries: List<BarEntry>,
    private val labels: List<String>,
    textColor: Int
) : MarkerView(context, layoutResource) {

    private val textView: TextView = findViewById(R.id.markview_tv)

    init {
        textView.setTextColor(textColor)
    }

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        val index = e.x.toInt()
        // A slot past the end of entries falls back to the entry's own y; the value is truncated,
        // so 7.9 shows as 7.
        val value = entries.getOrNull(index)?.y ?: e.y
        textView.text = "${labels.getOrNull(index) ?: ""} ${value.toInt()}"
        super.refreshContent(e, highlight)
    }
}
