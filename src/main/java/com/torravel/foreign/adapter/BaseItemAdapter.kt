package com.torravel.foreign.adapter

import android.content.Context
import android.view.View

/**
 * An ItemAdapter that keeps the context its view was built with and hears taps on its row.
 */
abstract class BaseItemAdapter<T> : ItemAdapter<T>() {

    /** The context the row view was built with; set by createItemView. */
    lateinit var context: Context
        private set

    /** Builds the row view, keeping the context first so createView can already read it. */
    fun createItemView(context: Context): View {
        this.context = context
        return createView(context)
    }

    /** A tap on the row; nothing by default. */
    override fun onItemClick(data: T, position: Int) {
    }
}
