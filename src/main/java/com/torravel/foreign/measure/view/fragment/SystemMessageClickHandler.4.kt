/*
 * Click callback that opens a system message screen on every tap, with no network check, choosing
 * the screen by a feature flag.
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.view.View
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.torravel.foreign.user.view.activity.SystemMessageActivity
import feature.FeatureChecker

internal class SystemMessageClickHandler(private val context: Context) : (View?) -> Unit {
    override fun invoke(view: View?) {
        // The flag is read on each click, not cached.
        val intent = if (FeatureChecker.isFeature27()) {
            NewSystemMessageActivity.newIntent(context)
        } else {
            SystemMessageActivity.newIntent(context)
        }
        context.startActivity(intent)
    }
}
