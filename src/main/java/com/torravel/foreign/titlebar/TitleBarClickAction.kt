package com.torravel.foreign.titlebar

import android.view.View

/** Click listener that forwards to the given callback. */
internal class TitleBarClickAction constructor(private val action: () -> Unit) : (View?) -> Unit {

    override fun invoke(view: View?) {
        // The clicked view is ignored, so a null view still runs the callback.
        this.action()
    }
}
