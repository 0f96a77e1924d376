/*
 * Wraps a RecyclerView row view with its Context and caches child-view lookups by id, so repeated
 * binds skip the view-tree search.
 */
package com.torravel.foreign.base.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(mContext: Context, mRootView: View) : RecyclerView.ViewHolder(mRootView) {
    private val mViews = SparseArray<View>()
    var mContext: Context

    init {
        this.mContext = mContext
    }


    companion object {
        fun create(context: Context, group: ViewGroup?, layoutId: Int): BaseViewHolder {
            // Passing the parent with attachToRoot false applies the parent's layout params but
            // leaves attaching the row to RecyclerView.
            val view = LayoutInflater.from(context).inflate(layoutId, group, false)
            return BaseViewHolder(context, view)
        }

        fun wrap(context: Context, view: View): BaseViewHolder {
            return BaseViewHolder(context, view)
        }
    }

    /**
     * Searches once per id and stores the result, so an id missing from the row stores null and
     * makes the !! throw; the cast to T is unchecked, so a wrong type fails where the caller uses
     * it.
     */
    fun <T : View> findView(viewId: Int): T {
        var view = mViews.get(viewId)
        if (view == null) {
            view = itemView.findViewById<View>(viewId)
            mViews.put(viewId, view)
        }
        return view!! as T
    }
}
