/*
 * Click callback that starts UnKnownMeasureDataActivity with the data from the fragment's
 * getUnknownMeasureData().
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.view.View

import com.torravel.foreign.measure.view.activity.UnKnownMeasureDataActivity

internal class UnknownMeasureClickHandler(
    private val context: Context,
    private val fragment: MeasureFragment
) : (View?) -> Unit {
    override fun invoke(view: View?) {
        // The data is fetched on each click, so the screen gets the fragment's current value.
        context.startActivity(UnKnownMeasureDataActivity.newIntent(context, fragment.getUnknownMeasureData()))
    }
}
