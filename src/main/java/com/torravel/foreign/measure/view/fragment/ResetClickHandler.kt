/*
 * A click handler that ignores the view and forwards every click to the fragment presenter's
 * handleClick.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View

import kotlin.jvm.internal.Lambda

internal class ResetClickHandler(val fragment: MeasureFragment) : Lambda<Unit>(1), (View?) -> Unit {
    override fun invoke(view: View?) {
        fragment.presenter.handleClick()
    }
}
