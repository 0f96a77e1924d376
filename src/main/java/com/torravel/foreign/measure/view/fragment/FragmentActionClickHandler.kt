/*
 * Click callback that ignores the clicked view and asks the fragment's presenter to refresh.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View

class FragmentActionClickHandler(
    private val fragment: MeasureFragment,
) : (View?) -> Unit {
    override fun invoke(v: View?) {
        fragment.presenter.refresh()
    }
}
