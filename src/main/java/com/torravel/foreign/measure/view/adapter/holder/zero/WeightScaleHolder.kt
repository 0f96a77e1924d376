package com.torravel.foreign.measure.view.adapter.holder.zero

import android.content.Context
import com.torravel.foreign.adapter.ItemAdapter
import scaleitem.WeightScaleItem

/** A weight-only scale's reading in the measure tab's list: the indicator's name and value. */
class WeightScaleHolder(context: Context, item: ItemAdapter<*>) : MeasureDescHolder(context, item) {
    companion object {
        fun create(context: Context): WeightScaleHolder =
            WeightScaleHolder(context, WeightScaleItem(1).also { it.inflate(context) })
    }
}
