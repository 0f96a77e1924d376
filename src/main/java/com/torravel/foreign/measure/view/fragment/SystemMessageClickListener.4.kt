package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.content.Intent
import android.view.View
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.torravel.foreign.user.view.activity.SystemMessageActivity
import feature.FeatureFlags
import util.StatusChecker

internal class SystemMessageClickListener(private val context: Context) : (View?) -> Unit {

    override fun invoke(p1: View?) {
        // Clicks do nothing unless the status check returns STATUS_OK.
        if (StatusChecker.getStatus(context) == StatusChecker.STATUS_OK) {
            // The feature flag picks the new or the old message screen.
            val it: Intent = if (FeatureFlags.isFeature27()) NewSystemMessageActivity.newIntent(context) else SystemMessageActivity.newIntent(context)
            context.startActivity(it)
        }
    }

}
