package com.torravel.foreign.physical.adapter

import android.content.Context
import android.view.ViewGroup
import com.torravel.foreign.base.adapter.BaseAdapter
import com.torravel.foreign.base.adapter.BaseViewHolder
import com.torravel.foreign.measure.view.adapter.holder.zero.ExtendItemHolder
import com.torravel.foreign.measure.view.layoutmanager.NewIndicateGridLayoutManager
import holder.DefaultHolder
import holder.ItemHolder
import holder.ValidItemHolder
import model.ItemInfo

class PhysicalAdapter(context: Context, val gridLayoutManager: NewIndicateGridLayoutManager, data: ArrayList<Any> = ArrayList<Any>()) : BaseAdapter<Any>(context, data) {
    override fun createItemHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        // These types must match getItemType. Any other value, including -1, gets a DefaultHolder.
        return when (viewType) {
            1 -> ItemHolder.create(context, parent, gridLayoutManager)
            2 -> ExtendItemHolder.create(context, parent, gridLayoutManager)
            6 -> ValidItemHolder.create(context, parent, gridLayoutManager)
            else -> DefaultHolder.create(context, parent)
        }

    }

    /**
     * isExtend is checked first, so an extended item is type 2 even if valid. A valid non-stand
     * item is 6, any other ItemInfo 1, anything else -1.
     */
    override fun getItemType(position: Int, item: Any): Int {
        return if (item is ItemInfo) {
            if (item.isExtend) {
                2
            } else if (!item.isStand && item.isValid()) {
                6
            } else 1
        } else {
            -1
        }
    }
}
