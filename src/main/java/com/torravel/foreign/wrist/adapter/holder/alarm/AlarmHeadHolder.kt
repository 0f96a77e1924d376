/*
 * Shows a heading string in a RecyclerView row by setting the given text on the row's tvHead view.
 */
package com.torravel.foreign.wrist.adapter.holder.alarm

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R

class AlarmHeadHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    lateinit var headText: TextView

    fun bind(data: String) {
        // The view is looked up again on every bind, so headText is set only after the first bind
        // call.
        headText = itemView.findViewById(R.id.tvHead) as TextView
        headText.setText(data)
    }

}
