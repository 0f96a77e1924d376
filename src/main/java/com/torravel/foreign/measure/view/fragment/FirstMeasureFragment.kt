package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.view.View
import com.torravel.foreign.measure.view.activity.UnKnownMeasureDataActivity
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.torravel.foreign.user.view.activity.SystemMessageActivity
import netutil.NetworkUtils

class FirstMeasureFragment {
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
