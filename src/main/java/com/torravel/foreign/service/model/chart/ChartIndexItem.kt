package com.torravel.foreign.service.model.chart

/** One metric icon of the trend chart's strip: its name, its icon (a bitmap resource) and its metric index. */
class ChartIndexItem(val name: String, val imageRes: Int, val index: Int)
