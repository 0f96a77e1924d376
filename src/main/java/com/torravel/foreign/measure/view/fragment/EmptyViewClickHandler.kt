/*
 * A click handler that ignores the view and does nothing.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View

private object EmptyViewClickHandler : (View?) -> Unit {
    override fun invoke(view: View?) {

    }
}
