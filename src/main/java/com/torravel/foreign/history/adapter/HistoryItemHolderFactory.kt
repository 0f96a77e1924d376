/*
 * Gives the adapter a new HistoryItemHolder on each call, and every holder is tied to the same
 * HistoryAdapter.
 */
package com.torravel.foreign.history.adapter

import com.torravel.foreign.adapter.BaseItemAdapter as BaseItemHolder
import report.ReportItemData as MeasureItem

internal class HistoryItemHolderFactory(private val outer: HistoryAdapter) : () -> BaseItemHolder<MeasureItem> {
    override fun invoke(): BaseItemHolder<MeasureItem> {
        return HistoryItemHolder(outer)
    }
}
