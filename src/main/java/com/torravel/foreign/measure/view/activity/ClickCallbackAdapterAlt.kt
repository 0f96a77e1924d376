/*
 * Adapts a (View) -> Unit lambda into View.OnClickListener, passing every clicked view straight to
 * it.
 */
package com.torravel.foreign.measure.view.activity

import android.view.View

class ClickCallbackAdapterAlt(
    private val callback: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        callback(v)
    }
}
