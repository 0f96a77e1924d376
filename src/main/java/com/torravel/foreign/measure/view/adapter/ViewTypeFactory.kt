/*
 * Turns the view type codes produced by ViewTypeResolver into item adapters for the comparison
 * page, so both objects must use the same numbering.
 */
package com.torravel.foreign.measure.view.adapter

import android.content.Context
import com.torravel.foreign.adapter.ItemAdapter as AdapterItem
import com.torravel.foreign.measure.bean.CompareResultData
import androidx.recyclerview.widget.GridLayoutManager as IndicateGridLayoutManager
import scaleitem.WeightScaleItem

// 对比页面的显示类型[page]
internal class ViewTypeFactory(
    private val spanCount: Int,
    private val adapter: AdapterItem<CompareResultData>?,
    private val layoutManager: IndicateGridLayoutManager,
    private val context: Context
) : (Int) -> AdapterItem<*> {
    // viewType 对应 ViewTypeResolver 的返回值
    override fun invoke(viewType: Int): AdapterItem<*> {
        return when (viewType) {
            3 -> PlaceholderAdapter()
            6 ->  WeightScaleItem(spanCount)
            4 -> CompareHeaderAdapter(spanCount)
            // The last argument tells the item whether a comparison adapter was supplied.
            1 -> IndicateAdapterItem(
                spanCount,
                layoutManager,
                adapter != null
            )
            2 -> ExtendIndicateAdapterItem(layoutManager)
            // Type 0 reuses the supplied adapter, and the !! throws if it was null.
            0 -> adapter!!
            else -> NoDataAddDeviceItem(context)
        }
    }
}
