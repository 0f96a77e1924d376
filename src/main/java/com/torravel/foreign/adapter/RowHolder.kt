package com.torravel.foreign.adapter

import android.content.Context
import android.view.View

abstract class RowHolder<Section, Row> :ViewFactory {

    /**
     * the context the view was created with, e.g. for view inflation
     * */
    lateinit var context: Context
        private set
    /**
     * Set only by createItemView; reading it, or context, before that throws.
     */
    lateinit var view: View

    /**
     * creates the view of this row holder and keeps it together with the context
     * @return view of this row holder
     * */
    fun createItemView (context: Context): View {
        // context is set before createView runs so an implementation can already read it.
        this.context = context
        view = createView(context)
        return view
    }

    /**
     * binds the given row of the given section to this holder's view
     * */
    abstract fun bind(section: Section, sectionIndex: Int, row: Row, rowIndex: Int)

    /**
     * hook for additional work on the bound row; does nothing by default
     * */
    open fun onBound(section: Section, sectionIndex: Int, row: Row, rowIndex: Int) {

    }

    /**
     * hook for a tap on the bound row; does nothing by default
     * */
    open fun onRowClick(section: Section, sectionIndex: Int, row: Row, rowIndex: Int) {
    }
}
