/*
 * Forwards every click on the view it is attached to to the callback's transform, passing the
 * clicked view.
 */
package com.torravel.foreign.history.adapter

import android.view.View

import callback.ViewTransform

class ClickListenerAdapter(private val callback: ViewTransform) : View.OnClickListener {
    override fun onClick(v: View) {
        callback.transform(v)
    }
}
