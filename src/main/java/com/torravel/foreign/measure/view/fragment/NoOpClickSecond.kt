package com.torravel.foreign.measure.view.fragment

import android.view.View

// Click handler that ignores the click.
internal object NoOpClickSecond : (View?) -> Unit {
    /**
     * Empty on purpose, and the view argument, even null, goes unused.
     */
    override fun invoke(view: View?) {}
}
