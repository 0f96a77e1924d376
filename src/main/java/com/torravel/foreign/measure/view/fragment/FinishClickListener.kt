/*
 * On click, asks the fragment's presenter to refresh; the clicked view is unused.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View

class FinishClickListener(val fragment: MeasureFragment) : (View?) -> Unit {
    override fun invoke(view: View?) {
        fragment.presenter.refresh()
    }
}
