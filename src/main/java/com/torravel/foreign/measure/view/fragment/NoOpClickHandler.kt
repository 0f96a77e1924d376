/*
 * Click callback that ignores the view and does nothing.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View

object NoOpClickHandler : (View?) -> Unit {
    override fun invoke(v: View?) {
    }
}
