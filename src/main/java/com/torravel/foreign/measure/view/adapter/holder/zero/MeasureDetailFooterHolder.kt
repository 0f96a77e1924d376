package com.torravel.foreign.measure.view.adapter.holder.zero

import android.content.Context
import android.view.ViewGroup
import com.torravel.foreign.adapter.ItemAdapter
import com.torravel.foreign.measure.view.adapter.NoDataAddDeviceItem

/** The last row of the measure tab's list: "noData" offers to add a device, other text is a note. */
class MeasureDetailFooterHolder(context: Context, item: ItemAdapter<*>) : MeasureDescHolder(context, item) {
    companion object {
        fun create(context: Context, parent: ViewGroup?): MeasureDetailFooterHolder =
            MeasureDetailFooterHolder(context, NoDataAddDeviceItem(context).also { it.inflate(context) })
    }
}
