package com.torravel.foreign.measure.view.adapter.holder.zero

import android.content.Context
import android.view.ViewGroup
import com.torravel.foreign.adapter.ItemAdapter
import com.torravel.foreign.measure.view.adapter.CompareHeaderAdapter

/** A title row of the measure tab's list: the item is the title's string resource id. */
class MeasureDetailDataHolder(context: Context, item: ItemAdapter<*>) : MeasureDescHolder(context, item) {
    companion object {
        fun create(context: Context, parent: ViewGroup?): MeasureDetailDataHolder =
            MeasureDetailDataHolder(context, CompareHeaderAdapter(1).also { it.inflate(context) })
    }
}
