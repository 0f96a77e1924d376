package com.torravel.foreign.measure.view.adapter.holder.zero

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.torravel.foreign.adapter.ItemAdapter
import com.torravel.foreign.measure.view.adapter.ExtendIndicateAdapterItem

/** An extended indicator of the measure tab's list: a full-width cell with its explanation. */
class ItemSumDataHolder(context: Context, item: ItemAdapter<*>) : MeasureDescHolder(context, item) {
    companion object {
        fun create(context: Context, parent: ViewGroup?, gridLayoutManager: GridLayoutManager): ItemSumDataHolder =
            ItemSumDataHolder(context, ExtendIndicateAdapterItem(gridLayoutManager).also { it.inflate(context) })
    }
}
