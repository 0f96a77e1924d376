/*
 * Supplies the pieces an index chart fragment plugs in: a click action that opens a day-part
 * popup, a scroll listener that toggles two jump buttons, an empty entry-list provider, a blank
 * axis formatter and a factory for the index list adapter. None of them keeps its own selection
 * state; each reads and writes the fragment's selected popup index, selected index and index
 * color, so a choice made in the popup or the list changes how later rows are bound.
 */
package com.torravel.foreign.measure.newview.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chart.DayParts
import com.enerplex.plus.R
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.torravel.foreign.adapter.BaseItemAdapter
import com.torravel.foreign.other.widget.popupwindow.DayPartPopup
import com.torravel.foreign.service.model.chart.ChartIndexItem
import com.torravel.foreign.service.view.fragment.IndexChartFragment
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor

/**
 * Used as a click handler; a new popup is built on every click, with three drawables shown
 * alongside the fragment's day-part strings.
 */
class ShowPopupAction(private val context: Context, private val fragment: IndexChartFragment): (View?) -> Unit {
    override fun invoke(p1: View?) {
        var popup = DayPartPopup(context, arrayOf(R.drawable.morning_image, R.drawable.afternoon_image,
                R.drawable.all_day_image),
                fragment.oneDayPartStrs)
        // The popup receives the fragment's color and its current day-part choice before it is
        // shown.
        popup.setup(fragment.getIndexColor(), fragment.getSelectedPopupIndex())
        popup.setOnItemSelected {
            // The chosen position is stored first and also indexes oneDayPartStrs for the label,
            // so that array needs an entry for every position the popup can report.
            fragment.setSelectedPopupIndex(it)
            fragment.setPartText(fragment.oneDayPartStrs[it])
        }
        popup.showAsDropDown(fragment.getAnchorView())
    }
}

class ScrollListener(private val layoutManager: LinearLayoutManager,
                     private val fragment: IndexChartFragment): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Each button is shown only while items remain beyond that end of the list
        if (layoutManager.findFirstVisibleItemPosition() != 0) {
            fragment.backToTopButton.visibility = View.VISIBLE
        } else {
            fragment.backToTopButton.visibility = View.GONE
        }
        // The end check uses the last index of DayParts.parts rather than the adapter's item
        // count.
        if (layoutManager.findLastVisibleItemPosition() != DayParts.parts.lastIndex) {
            fragment.bottomButton.visibility = View.VISIBLE
        } else {
            fragment.bottomButton.visibility = View.GONE
        }
    }
}

/**
 * Each call returns a new, empty list.
 */
object EntryListProvider : () -> ArrayList<Entry> {
    override fun invoke(): ArrayList<Entry> {
        return ArrayList()
    }
}

class EmptyAxisFormatter : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        // Every axis value formats to an empty string, so the axis shows no labels.
        return ""
    }
}

class IndexAdapterFactory(private val fragment: IndexChartFragment) : () -> BaseItemAdapter<ChartIndexItem> {
    override fun invoke(): BaseItemAdapter<ChartIndexItem> {
        return object : BaseItemAdapter<ChartIndexItem>() {
            /**
             * These views hold the ones from the latest createView call, and bind writes to them.
             */
            lateinit var indexNameTv: TextView
            lateinit var indexLine: View
            lateinit var dividerLine: View

            override fun createView(context: Context): View {
                val view = LayoutInflater.from(context).inflate(R.layout.chart_index_lay, null)
                indexNameTv = view.findViewById<TextView>(R.id.indexNameTv)
                indexLine = view.findViewById<View>(R.id.indexLine)
                dividerLine = view.findViewById<View>(R.id.dividerLine)
                return view

            }

            override fun bind(data: ChartIndexItem, position: Int) {
                indexNameTv.text = data.name
                indexLine.backgroundColor = fragment.getIndexColor()
                // 最后一个不显示 dividerLine
                if (position == DayParts.parts.lastIndex) dividerLine.visibility = View.GONE else
                    dividerLine.visibility = View.VISIBLE
                // 选中
                if (fragment.getSelectedIndex() == data.index) {
                    indexNameTv.textColor = fragment.getIndexColor()
                    indexLine.visibility = View.VISIBLE
                } else {
                    // Rows that are not selected fall back to a fixed gray text color.
                    indexNameTv.textColor = context.resources.getColor(R.color.color_gray_333333)
                    indexLine.visibility = View.GONE
                }
                // This step runs last, so it overrides earlier divider choices. For example, in
                // all-day mode the row at lastIndex gets its divider back. In any other mode, the
                // morning and afternoon rows are hidden completely, including their selection
                // line.
                if (fragment.getSelectedPopupIndex() == DayParts.allDayId) {
                    indexNameTv.visibility = View.VISIBLE
                    dividerLine.visibility = View.VISIBLE
                } else {
                    if (data.index == DayParts.morningId || data.index == DayParts.afternoonId) {
                        indexNameTv.visibility = View.GONE
                        indexLine.visibility = View.GONE
                        dividerLine.visibility = View.GONE
                    } else {
                        indexNameTv.visibility = View.VISIBLE
                        dividerLine.visibility = View.VISIBLE
                    }
                }
            }

            override fun onItemClick(data: ChartIndexItem, position: Int) {
                fragment.setSelectedIndex(data.index)
                // Refreshing rebinds every row, so the selected row and the one selected before it
                // both repaint.
                fragment.refreshIndexAdapter()
            }
        }
    }
}
