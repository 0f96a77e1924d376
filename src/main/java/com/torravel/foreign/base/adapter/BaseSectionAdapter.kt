/*
 * Keeps a mutable list whose rows get view types from getItemType and holders from
 * createItemHolder. reset, addSection and removeItem change the list and then notify RecyclerView.
 * Each bound row also gets a click listener that calls onBindEmpty and then onItemClick.
 */
package com.torravel.foreign.base.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseSectionAdapter<T>(var mContent: Context, var mDatas: ArrayList<T> = ArrayList<T>()) : RecyclerView.Adapter<BindableViewHolder<T>>() {

    @SuppressLint("NotifyDataSetChanged")
    open fun reset(sections: List<T> = emptyList()) {
        // The list is cleared and refilled in place, so the ArrayList given to the constructor is
        // the one that changes.
        mDatas.clear()
        mDatas.addAll(sections)
        notifyDataSetChanged()
    }

    protected abstract fun createItemHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<T>

    @SuppressLint("NotifyDataSetChanged")
    fun addSection(section: T,position:Int = -1) {
        // With the default position of -1 the call does nothing, so addSection(x) alone adds no
        // row.
        if(position == -1) return
        mDatas.add(position,section)
        notifyDataSetChanged()
    }

    fun updateItem(index: Int) {
        // Only negative indexes are rejected; an index past the end is still passed to
        // notifyItemChanged.
        if (index < 0) return
        notifyItemChanged(index)
    }

    open fun onItemClick(data: T, index: Int) {

    }

    fun removeItem(index: Int) {
        if (index < 0 || index >= itemCount) return
        mDatas.removeAt(index)
        // Only the removed row is notified, so the rows after it keep the position they were bound
        // with until they are bound again.
        notifyItemRangeRemoved(index,1)
    }

    /**
     * The default returns 0 for every item, so all rows share one view type unless this is
     * overridden.
     */
    open fun getItemType(position: Int, data: T):Int{
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        val item: T = mDatas[position]
        val itemType = getItemType(position, item)
        return  itemType
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<T> {
        val itemHolder = createItemHolder(parent, viewType)
        return itemHolder
    }


    override fun onBindViewHolder(holder: BindableViewHolder<T>, position: Int) {
        val item: T = mDatas[position]
        holder.bind(item,position)
        holder.itemView.setOnClickListener {
            // The position is read at click time: after removing row 2 of 5, the old row 3 reports
            // 2 here, and that index reads the item it now shows.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION || pos >= mDatas.size) return@setOnClickListener
            holder.onBindEmpty(mDatas[pos],pos)
            onItemClick(mDatas[pos], pos)
        }
    }
}
