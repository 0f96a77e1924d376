/*
 * Opens the unknown measure data screen with data taken from the given MeasureFragment.
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.view.View
import com.torravel.foreign.measure.view.activity.UnKnownMeasureDataActivity

class UnknownMeasureDataClickHandler(
    private val context: Context,
    private val fragment: MeasureFragment
) : (View?) -> Unit {
    override fun invoke(view: View?) {
        // The data is read at click time, so each click passes the fragment's current data.
        context.startActivity(
            UnKnownMeasureDataActivity.newIntent(
                context, fragment.getUnknownMeasureData()
            )
        )
    }
}
