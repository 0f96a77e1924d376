package report

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.measure.MeasureUnitUtils

/** Shows the report of one measurement: a row per shown indicator with its name, value and unit, and level. */
object ReportRows {
    fun fill(container: LinearLayout, items: List<ReportItemData>) {
        container.removeAllViews()
        for (item in items) {
            if (!item.visible) continue
            val row = TextView(container.context)
            row.text = listOf(item.name ?: "", valueText(item, container.context), item.getLevelName()).filter { it.isNotEmpty() }.joinToString("  ")
            row.tag = item.type
            container.addView(row)
        }
    }

    /**
     * The value and unit as the report cell (history.adapter.HistoryItemHolder) shows them: masses
     * from kilograms in the user's weight unit. Body shape keeps its index; its level names it.
     */
    @JvmStatic
    fun valueText(item: ReportItemData, context: Context): String {
        if (!item.valid || item.type == 0) return item.getFormattedValue()
        var unit = MeasureUnitUtils.normalizeUnit(item.unit, context)
        val value = if (item.valueType == ReportItemData.VALUE_TYPE_INT) item.value.toInt().toString()
        else MeasureUnitUtils.formatValueWithType(item.value, unit, item.type, context)
        if (unit == context.getString(R.string.system_weight_stlb)) unit = ""     // the st and lb text carries its labels
        return if (unit.isBlank()) value else "$value $unit"
    }
}
