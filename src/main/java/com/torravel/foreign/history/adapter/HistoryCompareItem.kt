/*
 * Builds one compare row in code: a date line, then a horizontal list of the record's visible
 * report values. Each scroll of that list is passed to the listener from setOnScrollListener. The
 * listener is read on every scroll, so it can be set before or after createView. bindData needs
 * createView to have run first, because both views are lateinit.
 */
package com.torravel.foreign.history.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.adapter.BaseHolder
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.measure.model.MeasuredDataModel
import historydata.HistoryItem

/**
 * One record in the compare screen: its date (in the theme colour) and a sideways row of its
 * report values. The row's list is the view's tag, so the screen can scroll all rows together.
 */
class HistoryCompareItem(
    private val themeColor: Int,
    private val showDate: Boolean,
    private val showOwner: Boolean,
    private val ownerId: Long
) : BaseHolder<MeasuredDataModel>() {

    private lateinit var dateTv: TextView
    private lateinit var valuesRc: RecyclerView
    private var scrollListener: ((RecyclerView, Int, Int) -> Unit)? = null

    fun setOnScrollListener(listener: (RecyclerView, Int, Int) -> Unit) {
        scrollListener = listener
    }

    override fun createView(context: Context): View {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dateTv = TextView(context)
        dateTv.setTextColor(themeColor)
        // With showDate off, the date line takes no space, though bindData still fills in its
        // text.
        dateTv.visibility = if (showDate) View.VISIBLE else View.GONE
        root.addView(dateTv)
        valuesRc = RecyclerView(context)
        valuesRc.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        valuesRc.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dx and dy are the pixels moved in this step; with no listener set, the scroll
                // goes unreported.
                scrollListener?.invoke(recyclerView, dx, dy)
            }
        })
        root.addView(valuesRc, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.tag = valuesRc
        return root
    }

    override fun bindData(data: MeasuredDataModel, position: Int) {
        dateTv.text = DateUtils.formatDateTime(data.date, 1, 3)
        // Only report items marked visible become cells, and the list is fixed for this bind.
        val cells = HistoryItem(data).getReport(context()).filter { it.visible }
        // A new adapter is made on every bind, so a reused row shows only the new record's values.
        valuesRc.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val cell = TextView(parent.context)
                // Padding is given in pixels, not dp.
                cell.setPadding(24, 8, 24, 8)
                return object : RecyclerView.ViewHolder(cell) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = cells[position]
                (holder.itemView as TextView).text = item.name + "\n" + item.getFormattedValue()
                holder.itemView.tag = item.type
            }

            override fun getItemCount(): Int = cells.size
        }
    }
}
