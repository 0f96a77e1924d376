/*
 * Wraps a lambda as a View click listener, forwarding each clicked view.
 */
package com.torravel.foreign.measure.view.activity

import android.view.View

class ClickCallbackAdapter(private val callback: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        callback(v)
    }
}
