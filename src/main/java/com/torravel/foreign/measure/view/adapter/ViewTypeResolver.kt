/*
 * Picks a view type code for each list element from its runtime type and flags, and
 * ViewTypeFactory builds the item for that code.
 */
package com.torravel.foreign.measure.view.adapter

import com.torravel.foreign.measure.bean.CompareResultData
import report.ReportItemData as IndicatorData

// 对比页面的显示类型[page]
internal object ViewTypeResolver : (Any, Int) -> Int {
    override fun invoke(data: Any, index: Int): Int {
        return when(data) {
            is CompareResultData -> 0
            is IndicatorData -> when {
                // The weight-scale check comes first, so an item that is flagged both weight-scale
                // and extend gets 6.
                data.isWeightScaleData -> 6
                data.isExtend -> 2
                else -> 1
            }
            is String -> {
                // An empty string maps to the placeholder (3); any other string maps to 5.
                if (data.isEmpty()) 3
                else 5
            }
            is Int -> 4
            else -> -1
        }
    }
}
