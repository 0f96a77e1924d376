package com.torravel.foreign.titlebar

import android.view.View

/** Click listener that runs the given Runnable. */
internal class TitleBarRunCallback constructor(private val action: Runnable) : (View?) -> Unit {

    override fun invoke(view: View?) {
        // The view argument is ignored; a null view still runs the Runnable.
        action.run()
    }
}
