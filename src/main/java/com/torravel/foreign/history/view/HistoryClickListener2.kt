/*
 * Wraps a (View) -> Any lambda as a click listener and discards its result.
 */
package com.torravel.foreign.history.view

import android.view.View

class HistoryClickListener2(private val target: (View) -> Any) :
    View.OnClickListener {

    override fun onClick(v: View) {
        target(v)
    }
}
