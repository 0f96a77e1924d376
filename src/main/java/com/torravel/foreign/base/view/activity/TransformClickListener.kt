/*
 * Wraps a function as a click listener and discards whatever the handler returns.
 */
package com.torravel.foreign.base.view.activity

import android.view.View

class TransformClickListener(
        private val handler: (View) -> Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        handler(v)
    }
}
