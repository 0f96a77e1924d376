/*
 * Section adapter over string pairs that ties each row to a HistoryHolder: rows are built from the
 * holder's context and its background bitmap provider, and any click makes the holder refresh its
 * value.
 */
package com.torravel.foreign.history.adapter.holder

import android.content.Context
import android.view.ViewGroup

import com.torravel.foreign.base.adapter.BaseSectionAdapter as BaseAdapter
import com.torravel.foreign.base.adapter.BindableViewHolder as ItemHolder

internal class UserInfoAdapter : BaseAdapter<Pair<String, String>> {
    private val holder: HistoryHolder

    constructor(
        holder: HistoryHolder,
        context: Context,
        list: ArrayList<Pair<String, String>>
    ) : super(context, list) {
        this.holder = holder
    }

    /**
     * parent and viewType are ignored, so every row gets the same HistoryItemHolder kind.
     */
    protected override fun createItemHolder(parent: ViewGroup, viewType: Int): ItemHolder<Pair<String, String>> {
        return HistoryItemHolder.create(this.holder.getContext(), HistoryHolder.backgroundBitmapProvider(this.holder))
    }

    override fun onItemClick(data: Pair<String, String>, index: Int) {
        HistoryHolder.refreshValue(this.holder)
    }
}
