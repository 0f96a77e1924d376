/*
 * Click handler that does nothing, for slots that need a (View?) -> Unit listener.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View

object EmptyClickListener : (View?) -> Unit {
    override fun invoke(view: View?) {
    }
}
