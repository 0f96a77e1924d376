package com.torravel.foreign.base.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of items of several kinds: each item's view type comes from getItemViewType(position,
 * data), and createItemHolder makes the BaseHolder for that type, which binds the item.
 */
abstract class BaseAdapter<T>(val context: Context, var mDatas: ArrayList<T> = ArrayList()) :
    RecyclerView.Adapter<BaseHolder<T>>() {

    protected abstract fun createItemHolder(parent: ViewGroup, viewType: Int): BaseHolder<T>

    open fun getItemViewType(position: Int, data: T): Int = 0

    override fun getItemViewType(position: Int): Int = getItemViewType(position, mDatas[position])

    override fun getItemCount(): Int = mDatas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<T> = createItemHolder(parent, viewType)

    override fun onBindViewHolder(holder: BaseHolder<T>, position: Int) {
        holder.bindData(mDatas[position], position)
    }
}
