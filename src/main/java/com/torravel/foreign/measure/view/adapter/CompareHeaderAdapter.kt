package com.torravel.foreign.measure.view.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.torravel.foreign.adapter.ItemAdapter

/** A title row across the measure page's grid (all spanCount columns): the item is its string resource id. */
class CompareHeaderAdapter(val spanCount: Int) : ItemAdapter<Int>() {
    override fun createView(context: Context): View = TextView(context).apply { setPadding(20, 30, 20, 10) }

    override fun bind(data: Int, index: Int) {
        (view as TextView).setText(data)
    }
}
