/*
 * A click callback for any view, null included, that does nothing.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View

internal object NoOpViewClick : (View?) -> Unit {
    override fun invoke(view: View?) {}
}
