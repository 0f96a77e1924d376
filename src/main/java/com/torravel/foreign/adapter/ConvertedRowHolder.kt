/*
 * Row holder that hands view creation, binding and click handling to an optional BaseHolder,
 * passing it only the row and row index.
 */
package com.torravel.foreign.adapter

import android.content.Context
import android.view.View

/**
 * 由holderConverter去生成view和填数据
 */
class ConvertedRowHolder<Section : Any, Row : Any>(val holderConverter: BaseHolder<Row>? = null) : RowHolder<Section,
        Row>() {
    override fun createView(context: Context): View {
        // With no converter, an empty plain View is returned instead.
        return holderConverter?.inflate(context) ?: View(context)
    }

    override fun bind(section: Section, sectionIndex: Int, row: Row, rowIndex: Int) {
        // Section and sectionIndex are dropped here; with no converter, binding does nothing.
        holderConverter?.bindData(row, rowIndex)
    }

    override fun onRowClick(section: Section, sectionIndex: Int, row: Row, rowIndex: Int) {
        holderConverter?.onItemClick(row, rowIndex)
    }
}
