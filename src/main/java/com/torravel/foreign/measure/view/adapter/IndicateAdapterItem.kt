package com.torravel.foreign.measure.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.torravel.foreign.adapter.ItemAdapter
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import report.ReportItemData

/**
 * An indicator cell of the measure page's grid (one of spanCount columns): name, value, level.
 * hasCompare tells whether the page shows a comparison above the grid.
 */
open class IndicateAdapterItem(val spanCount: Int, val layoutManager: GridLayoutManager, val hasCompare: Boolean) :
    ItemAdapter<ReportItemData>() {

    /** A vertical cell of four lines: name, value, level and (extended cells) the explanation. */
    override fun createView(context: Context): View {
        val cell = LinearLayout(context)
        cell.orientation = LinearLayout.VERTICAL
        cell.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        cell.setPadding(20, 20, 20, 20)
        repeat(4) { cell.addView(TextView(context)) }
        return cell
    }

    override fun bind(data: ReportItemData, index: Int) {
        val cell = view as ViewGroup
        (cell.getChildAt(0) as TextView).text = data.name
        (cell.getChildAt(1) as TextView).text = data.getDisplayValue()
        (cell.getChildAt(2) as TextView).text = data.getLevelName()
        cell.getChildAt(3).visibility = View.GONE
    }
}
