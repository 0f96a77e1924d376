/*
 * Click callback that forwards any click to the fragment presenter's stop().
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View

internal class StopClickHandler(private val fragment: MeasureFragment) : (View?) -> Unit {
    override fun invoke(view: View?) {
        fragment.presenter.stop()
    }
}
