package com.torravel.foreign.service.model.chart

/** One selectable trend-chart metric: its name, its unit string resource and its index. */
class ChartItem(val name: String, val unit: Int, val index: Int)
