/*
 * Each call creates a new ChartIndexAdapter tied to the given fragment and returns it as its base
 * adapter type.
 */
package com.torravel.foreign.service.view.fragment

import com.torravel.foreign.adapter.BaseItemAdapter
import com.torravel.foreign.service.model.chart.ChartIndexItem

class ChartIndexAdapterFactory(val fragment: IndexChartFragment) : () -> BaseItemAdapter<ChartIndexItem> {
    override fun invoke(): BaseItemAdapter<ChartIndexItem> = ChartIndexAdapter(fragment)
}
