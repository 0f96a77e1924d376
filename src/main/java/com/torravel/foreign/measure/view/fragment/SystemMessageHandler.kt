package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.view.View

import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.torravel.foreign.user.view.activity.SystemMessageActivity

import access.AccessCheck

import features.FeatureFlags

internal class SystemMessageHandler(private val context: Context) : (View?) -> Unit {
    override fun invoke(view: View?) {
        // Nothing happens unless the access check returns PASSED.
        if (AccessCheck.check(context) == AccessCheck.PASSED) {
            // Checked on each click, choosing the new or the older system message screen.
            val intent = if (FeatureFlags.isFeature27()) {
                NewSystemMessageActivity.newIntent(context)
            } else {
                SystemMessageActivity.newIntent(context)
            }
            context.startActivity(intent)
        }
    }
}
