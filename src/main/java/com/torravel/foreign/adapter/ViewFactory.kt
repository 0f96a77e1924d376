package com.torravel.foreign.adapter

import android.content.Context
import android.view.View

/**
 * RowHolder implements this and calls createView from createItemView.
 */
interface ViewFactory{
    /**
     * @param context for view inflation
     * @return the created view
     * @see RowHolder.createItemView
     * */
    fun createView(context: Context): View
}
