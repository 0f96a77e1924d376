package com.torravel.foreign.measure.view.fragment

import access.AccessCheck
import android.content.Context
import android.view.View
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.torravel.foreign.user.view.activity.SystemMessageActivity
import features.FeatureFlags

class OpenSystemMessageListener(private val context: Context) : (View?) -> Unit {
    override fun invoke(it: View?) {
        // Only open the message screen when the check for this context passes
        if (AccessCheck.resolve(context) == AccessCheck.GRANTED) {
            // When feature 27 is on, NewSystemMessageActivity opens instead of
            // SystemMessageActivity. The flag is read on every click, so a change applies without
            // rebuilding the listener.
            val intent = when {
                FeatureFlags.isFeature27() -> NewSystemMessageActivity.newIntent(context)
                else -> SystemMessageActivity.newIntent(context)
            }
            context.startActivity(intent)
        }
    }
}
