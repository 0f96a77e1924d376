package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.torravel.foreign.measure.view.activity.UnKnownMeasureDataActivity
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.torravel.foreign.user.view.activity.SystemMessageActivity
import netutil.NetworkUtils

/**
 * The measure tab with the first-style header (FirstMeasureHeadAdapter, MeasureHeadAdapter, CompareHeaderAdapter):
 * those adapters store the header's views here when they build it and read them back when they bind.
 */
open class FirstMeasureFragment : MeasureFragment() {

    lateinit var goalText: TextView
    lateinit var bodyfatGoalText: TextView
    var measureDateView: TextView? = null
    lateinit var physicalCalculationRl: View
    var unknownRoot: View? = null
    lateinit var bmiLabel: View
    lateinit var bmiValue: View
    lateinit var goalTag: View
    lateinit var goalTagView: View
    lateinit var goalCard: View

    lateinit var backgroundView: View
    lateinit var weightGoalNameView: TextView
    lateinit var bodyfatGoalNameView: TextView
    lateinit var splitView: View
    var measureCard: View? = null
    var measureDateTimeView: TextView? = null
    var measureDataLayout: View? = null

    var isGoalTagVisible = false
    var lastWeight = 0.0
    var lastBmiRaw = 0f

    /** The goal tag's background and the unknown-data button's colour follow the theme colour. */
    val goalColor: Int get() = themeColor()
    val goalBgDrawable: Drawable get() = backgroundDrawable

    /** The theme colour with the given share of opacity (1 = opaque, 0 = transparent). */
    fun blendColor(ratio: Float, color: Int): Int = ColorUtils.setAlphaComponent(color, (ratio * 255).toInt())

    /**
     * The clicked view is ignored, so a null view is accepted.
     */
    private class SystemMessageClickListener(private val context: Context) : (View?) -> Unit {
        override fun invoke(view: View?) {
            // Messages are only opened when the status check passes
            if(NetworkUtils.isNetworkConnected(context)) {
                // The feature flag picks which system message screen opens.
                context.startActivity(if(features.ScaleFeatures.isFeature27()) NewSystemMessageActivity.getIntent(context)
                else SystemMessageActivity.newIntent(context))
            }
        }

    }

    private class UnknownMeasureClickListener(private val context: Context, private val fragment: MeasureFragment) : (View?) -> Unit {
        override fun invoke(view: View?) {
            // Reads the fragment's measureData when the click happens, so the screen gets the
            // current value rather than the one at listener creation.
            context.startActivity(UnKnownMeasureDataActivity.newIntent(context, fragment.getUnknownMeasureData()))
        }
    }
}
