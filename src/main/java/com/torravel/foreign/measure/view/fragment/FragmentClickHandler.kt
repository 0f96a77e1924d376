/*
 * Forwards any click, whatever view it came from, to the given fragment's presenter.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View

internal class FragmentClickHandler(
    private val fragment: MeasureFragment
) : (View?) -> Unit {
    override fun invoke(view: View?) {
        fragment.presenter.handleClick()
    }
}
