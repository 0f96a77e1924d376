/*
 * Click callback that ignores the clicked view and does nothing.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View

internal object NoOpClickHandler2 : (View?) -> Unit {
    override fun invoke(view: View?) {
    }
}
