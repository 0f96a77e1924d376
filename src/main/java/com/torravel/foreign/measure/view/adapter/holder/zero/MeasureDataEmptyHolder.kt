/*
 * Supplies a blank row made of an empty FrameLayout with no children, wrapped in a holder whose
 * binding does nothing.
 */
package com.torravel.foreign.measure.view.adapter.holder.zero

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torravel.foreign.base.adapter.BaseHolder

/**
 * 空的item 占位用
 */
class MeasureDataEmptyHolder(context: Context, itemView: View)
    : BaseHolder<Any>(context, itemView) {
    companion object {

        fun create(context: Context): MeasureDataEmptyHolder {
            var frameLayout = FrameLayout(context)
            frameLayout.apply {
                // Wrap-content in both directions lets the layout size only to its children, and
                // it has none.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return MeasureDataEmptyHolder(context, frameLayout)
        }
    }

    /**
     * There is nothing to show, so the bound value is ignored.
     */
    override fun bindData(data: Any, position: Int) {

    }
}
