/*
 * Adapter that inflates one layout for every row and hands each row's holder, item and position to
 * the subclass's convert.
 */
package com.torravel.foreign.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * mData can be replaced by subclasses, but nothing here calls notify, so whoever swaps the list
 * must refresh the adapter.
 */
abstract class BaseRecyclerAdapter<T>(var mContext: Context,
                                      private val mLayoutId: Int,
                                      protected var mData: List<T> = emptyList()) : RecyclerView.Adapter<BaseViewHolder>() {

    override fun onBindViewHolder(holderNew: BaseViewHolder, position: Int) {
        if (mData.isEmpty()) {
            return
        }
        val t: T = mData[position]
        convert(holderNew,t,position)
    }

    abstract fun convert(holderNew: BaseViewHolder?, t: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(mContext,LayoutInflater.from(mContext).inflate(mLayoutId, parent, false))
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * The id equals the position, so the row at index 3 has id 3 whatever item it shows.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
