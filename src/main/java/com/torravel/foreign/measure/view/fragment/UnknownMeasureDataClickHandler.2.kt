package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.view.View
import com.torravel.foreign.measure.view.activity.UnKnownMeasureDataActivity

internal class UnknownMeasureDataClickHandler(
    private val context: Context,
    private val fragment: MeasureFragment
) : (View?) -> Unit {
    override fun invoke(view: View?) {
        // Measure data is read at click time, so it reflects the fragment's current state.
        val intent = UnKnownMeasureDataActivity.newIntent(context, fragment.getMeasureData())
        context.startActivity(intent)
    }
}
