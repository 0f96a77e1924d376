/*
 * Another click handler that ignores its view and does nothing when invoked.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View

object EmptyClickListenerAlt : (View?) -> Unit {
    override fun invoke(view: View?) {

    }
}
