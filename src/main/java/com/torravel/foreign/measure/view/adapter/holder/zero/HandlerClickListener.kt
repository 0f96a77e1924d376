/*
 * Forwards every click on a view to a ViewClickHandler by passing it the clicked view.
 */
package com.torravel.foreign.measure.view.adapter.holder.zero

import android.view.View
import click.ViewClickHandler

/**
 * 将点击事件交给handler处理的点击监听器
 */
class HandlerClickListener(private val handler: ViewClickHandler) : View.OnClickListener {
    override fun onClick(view: View) {
        handler.transform(view)
    }
}
