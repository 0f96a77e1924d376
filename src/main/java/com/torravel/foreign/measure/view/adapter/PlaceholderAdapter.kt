package com.torravel.foreign.measure.view.adapter

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.torravel.foreign.adapter.ItemAdapter

/** A blank row (an empty string in the measure page's list) that only holds a position. */
class PlaceholderAdapter : ItemAdapter<String>() {
    override fun createView(context: Context): View = FrameLayout(context)

    override fun bind(data: String, index: Int) {
    }
}
