/*
 * Turns a mixed list of items into row types and builds a holder for each type. getItemViewType
 * sorts each item by its runtime class and flags, and createItemHolder maps that number to a
 * holder, so the two tables must be changed together. The header holder for comparison results
 * comes from the caller, while description and summary rows get the shared grid layout manager.
 */
package com.torravel.foreign.measure.view.adapter

import android.content.Context
import android.util.SparseBooleanArray
import android.view.ViewGroup
import com.torravel.foreign.base.adapter.BaseAdapter
import com.torravel.foreign.base.adapter.BaseHolder
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.view.adapter.holder.zero.ItemSumDataHolder
import com.torravel.foreign.measure.view.adapter.holder.zero.MeasureDataEmptyHolder
import com.torravel.foreign.measure.view.adapter.holder.zero.MeasureDescHolder
import com.torravel.foreign.measure.view.adapter.holder.zero.MeasureDetailDataHolder
import com.torravel.foreign.measure.view.adapter.holder.zero.MeasureDetailFooterHolder
import com.torravel.foreign.measure.view.adapter.holder.zero.WeightScaleHolder
import androidx.recyclerview.widget.GridLayoutManager as NewIndicateGridLayoutManager
import report.ReportItemData as MeasureItemData

/**
 * 测量页面适配器
 * measureHc 头部填充的holder
 * gridLayoutManager 网格布局控制器
 */
class MeasureAdapter(mContent: Context,
                     val measureHc: BaseHolder<Any>?,
                     val gridLayoutManager: NewIndicateGridLayoutManager,
                     mDatas: ArrayList<Any> = ArrayList()) : BaseAdapter<Any>(mContent, mDatas) {
    val states = SparseBooleanArray()

    override fun createItemHolder(parent: ViewGroup, viewType: Int): BaseHolder<Any> {
        // Types 5 (non-empty string) and -1 (unknown item) both fall through to the footer holder.
        return when (viewType) {
            // The same caller-supplied header is returned each time, and it must be non-null
            // whenever the list holds a CompareResultData.
            0 -> measureHc!!
            1 -> MeasureDescHolder.create(context, parent, gridLayoutManager)
            2 -> ItemSumDataHolder.create(context, parent, gridLayoutManager)
            3 -> MeasureDataEmptyHolder.create(context)
            4 -> MeasureDetailDataHolder.create(context, parent)
            6 -> WeightScaleHolder.create(context)
        //<!--创建footer holder-->
            else ->
                MeasureDetailFooterHolder.create(context, parent)
        }
    }

    override fun getItemViewType(position: Int, data: Any): Int {
        return when {
            data is CompareResultData -> 0
            data is MeasureItemData -> {
                when {
                    // Weight-scale is tested before isExtend, so an item flagged both ways becomes
                    // type 6, not 2.
                    data.isWeightScaleData -> 6
                    data.isExtend -> 2
                    else -> 1
                }
            }
            data is String -> {
                if (data.isEmpty()) {
                    3
                } else {
                    5
                }
            }
            data is Int -> 4
            else -> -1
        }
    }

}
