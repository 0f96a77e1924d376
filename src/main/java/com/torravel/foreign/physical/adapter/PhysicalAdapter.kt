/*
 * Chooses a view holder for each item in a sectioned list. getItemType maps an item to a type
 * code, and createItemHolder builds the holder for that code. The report holders share the
 * adapter's GridLayoutManager.
 */
package com.torravel.foreign.physical.adapter

import android.content.Context
import android.view.ViewGroup
import com.torravel.foreign.base.adapter.BaseSectionAdapter
import com.torravel.foreign.base.adapter.BindableViewHolder
import com.torravel.foreign.measure.view.adapter.holder.zero.ExtendItemHolder
import androidx.recyclerview.widget.GridLayoutManager
import holder.DefaultHolder
import holder.ItemHolder
import holder.ValidItemHolder
import report.ReportItemData

class PhysicalAdapter(context: Context, val gridLayoutManager: GridLayoutManager, data: ArrayList<Any> = ArrayList<Any>()) : BaseSectionAdapter<Any>(context, data) {
    override fun createItemHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<Any> {
        return when (viewType) {
            1 -> ItemHolder.create(mContent, parent, gridLayoutManager)
            2 -> ExtendItemHolder.create(mContent, parent, gridLayoutManager)
            // Any code not listed here, including -1, gets a DefaultHolder, which gets no layout
            // manager.
            6 -> ValidItemHolder.create(mContent, parent, gridLayoutManager)
            else -> DefaultHolder.create(mContent, parent)
        }

    }

    /**
     * The checks run in order and isExtend wins first. For example, isExtend=false, isStand=false,
     * valid=true gives 6, while isStand=true gives 1.
     */
    override fun getItemType(position: Int, item: Any): Int {
        return if (item is ReportItemData) {
            if (item.isExtend) {
                2
            } else if (!item.isStand && item.valid) {
                6
            } else 1
        } else {
            -1
        }
    }
}
