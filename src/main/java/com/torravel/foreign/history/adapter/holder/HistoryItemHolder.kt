/*
 * Fills an inflated report-data cell with a (value, label) pair: first goes to the value text,
 * second to the label. create builds the view and sets its background.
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

/** A user-info cell of a history record: (value, label), on the record's tinted background. */
internal class HistoryItemHolder(context: Context, view: View) : BindableViewHolder<Pair<String, String>>(context, view) {
    private val valueTv: TextView = view.findViewById(R.id.valueTv)
    private val nameTv: TextView = view.findViewById(R.id.nameTv)

    override fun bind(data: Pair<String, String>, position: Int) {
        valueTv.text = data.first
        nameTv.text = data.second
    }

    companion object {
        /**
         * Calls the bitmap provider once for each cell created. Inflating without a parent drops
         * the layout's root params.
         */
        fun create(context: Context, background: () -> Bitmap): HistoryItemHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_report_data, null)
            view.background = BitmapDrawable(context.resources, background())
            return HistoryItemHolder(context, view)
        }
    }
}
