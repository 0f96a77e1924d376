/*
 * Opens the system message screen on a click, using the context given at construction. Without a
 * network connection the click does nothing. A feature check chooses the screen:
 * NewSystemMessageActivity when isFeature27 returns true, otherwise SystemMessageActivity.
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.content.Intent
import android.view.View

import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.torravel.foreign.user.view.activity.SystemMessageActivity

import features.ScaleFeatures
import netutil.NetworkUtils

internal class SystemMessageOpener(
    private val context: Context
) : (View?) -> Unit {
    override fun invoke(itemView: View?) {
        if (!NetworkUtils.isNetworkConnected(context)) {
            return
        }

        val intent: Intent =
            if (ScaleFeatures.isFeature27()) {
                NewSystemMessageActivity.createIntent(context)
            } else {
                SystemMessageActivity.newIntent(context)
            }

        context.startActivity(intent)
    }
}
