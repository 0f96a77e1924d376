package com.torravel.foreign.measure.view.adapter.holder.zero

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.torravel.foreign.adapter.ItemAdapter
import com.torravel.foreign.base.adapter.BaseHolder
import com.torravel.foreign.measure.view.adapter.IndicateAdapterItem

/**
 * A row of the measure tab's list (MeasureAdapter), drawn and bound by the measure page's item of
 * the same kind; this one is an indicator cell of the grid: name, value, level.
 */
open class MeasureDescHolder(context: Context, val item: ItemAdapter<*>) : BaseHolder<Any>(context, item.view) {

    @Suppress("UNCHECKED_CAST")
    override fun bindData(data: Any, position: Int) {
        (item as ItemAdapter<Any>).bindData(data, position)
    }

    companion object {
        fun create(context: Context, parent: ViewGroup?, gridLayoutManager: GridLayoutManager): MeasureDescHolder =
            MeasureDescHolder(context, IndicateAdapterItem(gridLayoutManager.spanCount, gridLayoutManager, false).also { it.inflate(context) })
    }
}
