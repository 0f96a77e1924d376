/*
 * Adds a typed bind step to BaseViewHolder for subclasses to implement.
 */
package com.torravel.foreign.base.adapter

import android.content.Context
import android.view.View

abstract class BindableViewHolder<T>(mContext: Context, itemView: View) :
    BaseViewHolder(mContext, itemView) {
    abstract fun bind(data: T, position: Int)


    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun onBindEmpty(data: T, index: Int) {

    }
}
