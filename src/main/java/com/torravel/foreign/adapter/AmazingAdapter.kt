package com.torravel.foreign.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The list adapter of the family: each row's view comes from a BaseHolder that
 * holderConverterFactory makes for the row's view type (viewTypeFactory, from the item and its
 * position); a tap on a row goes to its holder's onItemClick. E names the kind of the extra rows
 * a subclass adds around the items (Nothing when there are none).
 */
open class AmazingAdapter<T, E>(
    datas: List<T> = listOf(),
    val holderConverterFactory: (viewType: Int) -> BaseHolder<out T>,
    val viewTypeFactory: (T, Int) -> Int = { _, _ -> 0 }
) : RecyclerView.Adapter<ItemViewHolder>() {

    /** The items shown, in order; change them through the adapter so the list is told. */
    val data: ArrayList<T> = ArrayList(datas)

    /** Whether the source has more items after these (the list then asks for the next page). */
    var hasMore: Boolean = false

    /** Told when a refresh has replaced the items. */
    var refreshFinishedListener: (() -> Unit)? = null

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = viewTypeFactory(data[position], position)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val holder = holderConverterFactory(viewType) as BaseHolder<Any?>
        holder.inflate(parent.context)
        val viewHolder = ItemViewHolder(holder)
        holder.viewHolder = viewHolder
        holder.view.setOnClickListener {
            val position = viewHolder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                holder.onItemClick(data[position], position)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.holder.bindData(data[position], position)
    }

    override fun onViewAttachedToWindow(holder: ItemViewHolder) {
        holder.holder.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: ItemViewHolder) {
        holder.holder.onDetached()
    }

    /** Redraws every row. */
    fun notifyChanged() {
        notifyDataSetChanged()
    }

    /** Replaces every item with [items]. */
    fun resetData(items: List<T>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    fun notifyRefreshFinished() {
        refreshFinishedListener?.invoke()
    }

    /** Inserts items at index (-1: after the last one) and records whether more follow. */
    fun addData(items: List<T>, index: Int = -1, hasMore: Boolean = this.hasMore) {
        this.hasMore = hasMore
        val at = if (index < 0 || index > data.size) data.size else index
        data.addAll(at, items)
        notifyItemRangeInserted(at, items.size)
    }

    companion object {
        /** The view type of a header row; item rows use other types. */
        const val headerViewType = 1000
    }
}
