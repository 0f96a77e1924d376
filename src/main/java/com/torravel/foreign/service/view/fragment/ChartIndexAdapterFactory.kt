package com.torravel.foreign.service.view.fragment

import com.torravel.foreign.adapter.RecyclerAdapter
import com.torravel.foreign.service.model.chart.ChartIndexItem

/**
 * Each call returns a new adapter bound to this fragment.
 */
class ChartIndexAdapterFactory(val fragment: IndexChartFragment) : () -> RecyclerAdapter<ChartIndexItem> {
    override fun invoke(): RecyclerAdapter<ChartIndexItem> = ChartIndexAdapter(fragment)
}
