package com.torravel.foreign.measure.view.adapter

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.torravel.foreign.adapter.ItemAdapter
import com.torravel.foreign.measure.model.CompareHeadModel

/** The compare list's head row; the head model carries nothing to show, so it is an empty row. */
class HeadHolder(context: Context) : ItemAdapter<CompareHeadModel>() {
    override fun createView(context: Context): View = RelativeLayout(context)

    override fun bind(data: CompareHeadModel, index: Int) {
    }
}
