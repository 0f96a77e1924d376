package com.torravel.foreign.base.adapter

import android.content.Context
import android.view.View

/** A row holder that binds one item of type T (list adapters of the measure and history screens). */
abstract class BaseHolder<T>(val context: Context, itemView: View) : BaseViewHolder(context, itemView) {
    abstract fun bindData(data: T, position: Int)
}
