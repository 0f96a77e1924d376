/*
 * Stops the fragment's measurement through its presenter when clicked; the view argument is
 * unused.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View

/**
 * 停止测量的 View 回调
 */
internal class StopMeasureClick(val fragment: MeasureFragment) : (View?) -> Unit {
    override fun invoke(it: View?) {
        fragment.presenter.stop()
    }
}
