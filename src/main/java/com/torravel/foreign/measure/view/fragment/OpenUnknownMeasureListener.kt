/*
 * Click handler that opens UnKnownMeasureDataActivity with the unknown measure data from the given
 * MeasureFragment.
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.view.View
import com.torravel.foreign.measure.view.activity.UnKnownMeasureDataActivity

class OpenUnknownMeasureListener(
    private val context: Context,
    private val fragment: MeasureFragment
) : (View?) -> Unit {

    override fun invoke(it: View?) {
        // The data is requested from the fragment on each click, not when the listener is built.
        context.startActivity(UnKnownMeasureDataActivity.newIntent(context, fragment.getUnknownMeasureData()))
    }
}
