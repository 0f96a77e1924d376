/*
 * Click callback that opens a system message screen only while the network is connected, choosing
 * the new or old screen by a feature flag.
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.view.View
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.torravel.foreign.user.view.activity.SystemMessageActivity
import features.ScaleFeatures
import netutil.NetworkUtils

internal class PermissionSystemMessageClickHandler(
    private val context: Context
) : (View?) -> Unit {
    override fun invoke(view: View?) {
        // Offline clicks do nothing, and no message or fallback is shown.
        if (NetworkUtils.isNetworkConnected(context)) {
            val intent = if (ScaleFeatures.isFeature27()) {
                NewSystemMessageActivity.newIntent(context)
            } else {
                SystemMessageActivity.newIntent(context)
            }
            context.startActivity(intent)
        }
    }
}
