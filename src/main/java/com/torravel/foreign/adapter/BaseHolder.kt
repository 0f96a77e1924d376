/*
 * Base for list item holders: inflate must run first, assigning view from createView, before
 * context() or anything reading view; bindData fills it, and clicks reach an optional listener
 * through onItemClick.
 */
package com.torravel.foreign.adapter

import android.content.Context
import android.view.View

/**
 * Item view的数据持有基类，支持设置点击监听
 */
abstract class BaseHolder<T> : ViewFactory {
    lateinit var view: View
    lateinit var viewHolder: ItemViewHolder

    private var itemClickListener: ((T, Int) -> Unit)? = null
    open val expandable = false


    fun inflate(context: Context): View {
        view = createView(context)
        return view
    }

    // 首次访问时从已创建的view中取得context
    private val lazyContext: Context by lazy {
        // Reading this before inflate throws, since view is still unassigned.
        view.context
    }

    open fun context(): Context {
        return lazyContext
    }

    /**
     * Forwards to onExpandChanged without checking the expandable flag.
     */
    open fun setExpandable(expanded: Boolean) {
        onExpandChanged(expanded)
    }

    open fun onExpandChanged(expanded: Boolean) {
    }

    abstract fun bindData(data: T, position: Int = 0)

    open fun onAttached() {
    }

    open fun onDetached() {
    }

    fun getItemClickListener(): ((T, Int) -> Unit)? = itemClickListener

    fun setItemClickListener(listener: ((T, position: Int) -> Unit)?) {
        this.itemClickListener = listener
    }

    open fun onItemClick(data: T, position: Int) {
        // Does nothing when no listener is set.
        itemClickListener?.invoke(data, position)
    }


}
