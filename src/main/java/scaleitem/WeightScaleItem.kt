package scaleitem

import android.content.Context
import android.view.View
import android.widget.TextView
import com.torravel.foreign.adapter.ItemAdapter
import report.ReportItemData

/** A weight-only scale's reading across the grid (all spanCount columns): the indicator's name and value. */
class WeightScaleItem(val spanCount: Int) : ItemAdapter<ReportItemData>() {
    override fun createView(context: Context): View = TextView(context).apply { setPadding(20, 20, 20, 20) }

    override fun bind(data: ReportItemData, index: Int) {
        (view as TextView).text = "${data.name}  ${data.getDisplayValue()}"
    }
}
