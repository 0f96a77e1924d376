package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.view.View

import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.torravel.foreign.user.view.activity.SystemMessageActivity

import feature.FeatureFlags

import state.StateChecker

class SystemMessageClickListener(val context: Context) : (View?) -> Unit {
    override fun invoke(v: View?) {
        val mode = StateChecker.check(context)

        // Any state other than READY makes the click do nothing.
        if (mode == StateChecker.READY) {
            // isFeature27 chooses the new message screen over the older one.
            val intent = if (FeatureFlags.isFeature27()) NewSystemMessageActivity.newIntent(context) else SystemMessageActivity.newIntent(context)
            context.startActivity(intent)
        }
    }
}
