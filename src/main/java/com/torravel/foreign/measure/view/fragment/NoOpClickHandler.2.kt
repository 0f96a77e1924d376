package com.torravel.foreign.measure.view.fragment

import android.view.View

/**
 * Click handler with no effect; a null view is accepted.
 */
internal object NoOpClickHandler : (View?) -> Unit {
    override fun invoke(view: View?) {
    }
}
