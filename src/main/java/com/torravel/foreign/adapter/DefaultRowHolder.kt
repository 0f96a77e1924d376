package com.torravel.foreign.adapter

import android.content.Context
import android.view.View

/** A row that shows nothing: the row holder used when a section adapter is given none. */
class DefaultRowHolder<Section, Row> : RowHolder<Section, Row>() {

    override fun createView(context: Context): View = View(context)

    override fun bind(section: Section, sectionIndex: Int, row: Row, rowIndex: Int) {
    }
}
