/*
 * Wraps a Kotlin lambda as a View.OnClickListener; each click passes the clicked view, possibly
 * null, to the lambda, and its return value is dropped.
 */
package com.torravel.foreign.measure.newview.fragment

import android.view.View

/**
 * 将函数包装为点击监听
 */
class FunctionClickListener: View.OnClickListener {

    private val callback: (View?) -> Any

    constructor(callback: (View?) -> Any) {
        this.callback = callback
    }

    override fun onClick(v: View?) {
        callback(v)
    }

}
