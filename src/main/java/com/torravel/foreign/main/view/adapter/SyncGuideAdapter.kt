/*
 * Shows sync guide items, one row each with the item's name and a connect label tinted in the
 * theme color. updateList replaces the whole list and redraws it, and a row click passes its item
 * and its current position to the callback.
 */
package com.torravel.foreign.main.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R
import syncguide.SyncGuideItem

/** Rows of the sync guide; a click hands the item and its position to [onItemClick]. */
class SyncGuideAdapter(private val context: Context, private val themeColor: Int,
                       private val onItemClick: (SyncGuideItem, Int) -> Unit) :
        RecyclerView.Adapter<SyncGuideAdapter.Holder>() {

    /**
     * updateList copies the items into this list, so later changes to the caller's list appear
     * only after another updateList call.
     */
    private val items = mutableListOf<SyncGuideItem>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val nameTv: TextView = view.findViewById(R.id.sync_guide_name)
        val connectTv: TextView = view.findViewById(R.id.sync_guide_connect)
    }

    fun updateList(list: List<SyncGuideItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(context).inflate(R.layout.item_sync_guide, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.nameTv.text = item.name
        holder.connectTv.setTextColor(themeColor)
        // The position is read at click time, so it reflects moves made since binding.
        holder.itemView.setOnClickListener { onItemClick(item, holder.adapterPosition) }
    }
}
