/*
 * Binds like ItemHolder, then fills extraTv with the item's explanation. The view comes from
 * ItemHolder.inflate.
 */
package com.torravel.foreign.measure.view.adapter.holder.zero

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import holder.ItemHolder
import report.ReportItemData

/** An extended indicator: a full-width row with the indicator's explanation below its value. */
class ExtendItemHolder(context: Context, itemView: View, gridLayoutManager: GridLayoutManager) :
    ItemHolder(context, itemView, gridLayoutManager) {

    override fun bind(data: Any, position: Int) {
        super.bind(data, position)
        // The cast throws for data that is not a ReportItemData.
        val item = data as ReportItemData
        // Only a null description falls back to textInfo. An empty description stays empty, and an
        // empty or null text hides the line.
        val text = item.description ?: item.textInfo
        extraTv.text = text
        extraTv.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        fun create(context: Context, parent: ViewGroup, gridLayoutManager: GridLayoutManager): ExtendItemHolder =
            ExtendItemHolder(context, ItemHolder.inflate(context, parent), gridLayoutManager)
    }
}
