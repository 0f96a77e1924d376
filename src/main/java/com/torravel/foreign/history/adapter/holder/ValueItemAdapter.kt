/*
 * Section adapter over ReportItemData rows tied to one HistoryHolder: each row is a
 * ValueItemHolder built from the holder's context and its background bitmap provider, and any
 * click asks the holder to refresh its value.
 */
package com.torravel.foreign.history.adapter.holder

import android.content.Context
import android.view.ViewGroup

import com.torravel.foreign.base.adapter.BaseSectionAdapter as BaseAdapter
import com.torravel.foreign.base.adapter.BindableViewHolder as ItemHolder

import report.ReportItemData as ValueModel

internal class ValueItemAdapter : BaseAdapter<ValueModel> {
    private val holder: HistoryHolder

    constructor(
        holder: HistoryHolder,
        context: Context,
        list: ArrayList<ValueModel>
    ) : super(context, list) {
        this.holder = holder
    }

    protected override fun createItemHolder(parent: ViewGroup, viewType: Int): ItemHolder<ValueModel> {
        return ValueItemHolder.create(this.holder.getContext(), HistoryHolder.backgroundBitmapProvider(this.holder))
    }

    /**
     * The clicked item and its index are not used; the refresh depends only on the holder.
     */
    override fun onItemClick(data: ValueModel, index: Int) {
        HistoryHolder.refreshValue(this.holder)
    }
}
