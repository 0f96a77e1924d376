package com.torravel.foreign.measure.view.fragment

import android.view.View

// Click handler that ignores the click.
internal object NoOpClickFirst : (View?) -> Unit {
    /**
     * The body stays empty, so a null view is harmless here.
     */
    override fun invoke(view: View?) {}
}
