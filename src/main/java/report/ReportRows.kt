package report

import android.widget.LinearLayout
import android.widget.TextView

/** Shows the report of one measurement: a row per shown indicator with its name, value and unit, and level. */
object ReportRows {
    fun fill(container: LinearLayout, items: List<ReportItemData>) {
        container.removeAllViews()
        for (item in items) {
            if (!item.visible) continue
            val row = TextView(container.context)
            row.text = listOf(item.name ?: "", item.getFormattedValue(), item.getLevelName()).filter { it.isNotEmpty() }.joinToString("  ")
            row.tag = item.type
            container.addView(row)
        }
    }
}
