/*
 * Fills an inflated report-data cell with one report item's formatted value and name. create
 * builds the view and sets its background.
 */
package com.torravel.foreign.history.adapter.holder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.base.adapter.BindableViewHolder
import report.ReportItemData

/** A report value cell of a history record: its value and name, on the record's tinted background. */
internal class ValueItemHolder(context: Context, view: View) : BindableViewHolder<ReportItemData>(context, view) {
    private val valueTv: TextView = view.findViewById(R.id.valueTv)
    private val nameTv: TextView = view.findViewById(R.id.nameTv)

    override fun bind(data: ReportItemData, position: Int) {
        valueTv.text = data.getFormattedValue()
        nameTv.text = data.name
    }

    companion object {
        /**
         * Calls the bitmap provider once for each cell created. Inflating without a parent drops
         * the layout's root params.
         */
        fun create(context: Context, background: () -> Bitmap): ValueItemHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_report_data, null)
            view.background = BitmapDrawable(context.resources, background())
            return ValueItemHolder(context, view)
        }
    }
}
