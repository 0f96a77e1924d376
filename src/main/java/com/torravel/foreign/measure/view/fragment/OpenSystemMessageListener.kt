/*
 * Click handler that starts a system message screen for the given context, but only when
 * NetworkUtils reports a connection; otherwise the click does nothing. The clicked view is never
 * used.
 */
package com.torravel.foreign.measure.view.fragment

import netutil.NetworkUtils
import android.content.Context
import android.view.View
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.torravel.foreign.user.view.activity.SystemMessageActivity
import features.ScaleFeatures

class OpenSystemMessageListener(private val context: Context) : (View?) -> Unit {
    override fun invoke(it: View?) {
        // Only open the message screen when the check for this context passes
        if (NetworkUtils.isNetworkConnected(context)) {
            val intent = when {
                // When feature 27 is on, NewSystemMessageActivity is used; otherwise
                // SystemMessageActivity is used.
                ScaleFeatures.isFeature27() -> NewSystemMessageActivity.newIntent(context)
                else -> SystemMessageActivity.newIntent(context)
            }
            context.startActivity(intent)
        }
    }
}
