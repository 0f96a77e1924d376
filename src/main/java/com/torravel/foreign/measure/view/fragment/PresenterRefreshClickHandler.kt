/*
 * Click callback that ignores the clicked view and refreshes the fragment's presenter.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View

internal class PresenterRefreshClickHandler(private val fragment: MeasureFragment) : (View?) -> Unit {
    override fun invoke(view: View?) {
        fragment.presenter.refresh()
    }
}
