/*
 * Bridges an AmazingAdapter to the DataAdapter interface: a refresh replaces the adapter's list
 * and signals that the refresh finished, while any other call appends through addData.
 */
package com.torravel.foreign.adapter

import com.torravel.mvchelper.mvc.DataAdapter

class AdapterDataSource<T : Any>(val amazingAdapter: AmazingAdapter<T, *>) : DataAdapter<List<T>> {
    override fun isEmpty(): Boolean {
        return amazingAdapter.data.isEmpty()
    }

    //TODO 数据操作也可以用thread来匹配
    override fun setData(data: List<T>, isRefresh: Boolean) {
        // A refresh clears the list before adding, so no old rows remain, then notifies the
        // adapter.
        if (isRefresh) {
            amazingAdapter.data.clear()
            amazingAdapter.data.addAll(data)
            amazingAdapter.notifyChanged()
            amazingAdapter.notifyRefreshFinished()
        } else {
            amazingAdapter.addData(data, -1, amazingAdapter.hasMore)
        }
    }

    /**
     * Returns the adapter's own list object, so a caller's edits change what the adapter holds.
     */
    override fun getData(): ArrayList<T> {
        return amazingAdapter.data
    }
}
