/*
 * Opens the unknown measure data screen on click, passing along the data the fragment holds at
 * that moment.
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.view.View
import com.torravel.foreign.measure.view.activity.UnKnownMeasureDataActivity

internal class UnknownMeasureDataClickListener(private val context: Context, private val fragment: MeasureFragment) : (View?) -> Unit {
    override fun invoke(p1: View?) {
        // The clicked view is ignored, and the data is fetched fresh on each click rather than
        // when the listener is built.
        context.startActivity(UnKnownMeasureDataActivity.newIntent(context, fragment.getUnknownMeasureData()))
    }
}
