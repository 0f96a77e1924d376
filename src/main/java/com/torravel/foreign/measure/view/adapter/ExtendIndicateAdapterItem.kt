package com.torravel.foreign.measure.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import report.ReportItemData

/** An extended indicator of the grid: a full-width cell with the indicator's explanation below its value. */
class ExtendIndicateAdapterItem(layoutManager: GridLayoutManager) : IndicateAdapterItem(1, layoutManager, false) {

    override fun bind(data: ReportItemData, index: Int) {
        super.bind(data, index)
        val descTv = (view as ViewGroup).getChildAt(3) as TextView
        val text = data.description ?: data.textInfo
        descTv.text = text
        descTv.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
