/*
 * Opens the unknown-measure data screen with the fragment's getUnknownMeasureData() result, read
 * at click time rather than at construction.
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.view.View

import com.torravel.foreign.measure.view.activity.UnKnownMeasureDataActivity

class UnknownMeasureClickListener(
    val context: Context,
    val fragment: MeasureFragment) : (View?) -> Unit {
    override fun invoke(v: View?) {
        context.startActivity(UnKnownMeasureDataActivity.newIntent(context, fragment.getUnknownMeasureData()))
    }
}
