/*
 * Click callback that opens a system message screen only while the network is connected, and uses
 * a feature check to choose between two activities.
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.view.View

import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.torravel.foreign.user.view.activity.SystemMessageActivity

import netutil.NetworkUtils

import features.ScaleFeatures

internal class SystemMessageHandler(private val context: Context) : (View?) -> Unit {
    override fun invoke(view: View?) {
        // When offline, the click does nothing.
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
