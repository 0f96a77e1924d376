package com.torravel.foreign.adapter

import android.content.Context
import android.view.View

/** One kind of list row: builds its view once, then binds each item's data to it. */
abstract class ItemAdapter<T> : BaseHolder<T>() {

    abstract override fun createView(context: Context): View

    abstract fun bind(data: T, index: Int)

    override fun bindData(data: T, position: Int) = bind(data, position)
}
