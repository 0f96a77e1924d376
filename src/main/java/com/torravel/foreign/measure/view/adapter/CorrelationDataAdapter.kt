/*
 * Rows come from setData as CorrelationDataModel items. Each item's type picks the view (a
 * CheckBox for 2, a TextView otherwise) and how it is bound. Picks live in a map keyed by adapter
 * position, are cleared on each setData and are capped at two: a third tick is undone inside the
 * checkbox listener. After each accepted change the listener gets a copy of the map.
 */
package com.torravel.foreign.measure.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.measure.MeasureUnitUtils
import com.torravel.foreign.measure.model.CorrelationDataModel
import com.torravel.foreign.measure.model.MeasuredDataModel

/**
 * The pick list of CorrelationDataActivity: a head row, a header per day and a row per record
 * (CorrelationPresenter's types 0, 1, 2). Records are ticked on tap; the listener hears after each
 * tick whether exactly two are picked, with the picked records by row.
 */
class CorrelationDataAdapter(private val context: Context, private val themeColor: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnLoadListener {
        fun onLoaded(success: Boolean, correlationDatas: HashMap<Int, MeasuredDataModel>)
    }

    private var list: List<CorrelationDataModel> = emptyList()
    /**
     * Keyed by adapter position, so picks only hold while the list is unchanged; setData clears
     * them.
     */
    private val picked = HashMap<Int, MeasuredDataModel>()
    private var listener: OnLoadListener? = null

    fun setData(list: List<CorrelationDataModel>) {
        this.list = list
        picked.clear()
        notifyDataSetChanged()
    }

    fun setOnLoadListener(listener: OnLoadListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int = list[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type but 2 gets a TextView. onBindViewHolder's else branch casts to CheckBox, so the
        // two agree only while types are 0, 1 and 2.
        val view: View = if (viewType == 2) CheckBox(context) else TextView(context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.setPadding(32, 24, 32, 24)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        when (item.type) {
            0 -> (holder.itemView as TextView).setText(R.string.correlation_pick_two)
            1 -> (holder.itemView as TextView).apply {
                text = item.date
                setTextColor(themeColor)
            }
            else -> (holder.itemView as CheckBox).apply {
                val data = item.measuredData
                // The old listener is removed before isChecked is restored; otherwise binding a
                // recycled row would fire it and add or remove a pick for the wrong position.
                setOnCheckedChangeListener(null)
                text = "${DateUtils.formatDateTime(data.date, 1, 3)}    ${MeasureUnitUtils.formatWeight(context, data.weight)}"
                isChecked = picked.containsKey(position)
                setOnCheckedChangeListener { box, checked ->
                    if (checked && picked.size >= 2) {
                        box.isChecked = false
                        return@setOnCheckedChangeListener
                    }
                    if (checked) picked[position] = data else picked.remove(position)
                    // A copy is passed, so the receiver's map does not change as later ticks land.
                    listener?.onLoaded(picked.size == 2, HashMap(picked))
                }
            }
        }
    }
}
