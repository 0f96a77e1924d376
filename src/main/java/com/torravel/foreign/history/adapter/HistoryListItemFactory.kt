/*
 * A function object that returns a new HistoryListItem sharing the given adapter on every call.
 */
package com.torravel.foreign.history.adapter

import com.torravel.foreign.adapter.BaseItemAdapter as ListItem

class HistoryListItemFactory(private val adapter: HistoryAdapter) : () -> ListItem<Pair<String,String>> {
    override fun invoke(): ListItem<Pair<String,String>> {
        return HistoryListItem(adapter)
    }

}
