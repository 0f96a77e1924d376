/*
 * A click handler that opens a system message screen only while the network is connected, so a
 * click made offline does nothing.
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.view.View
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.torravel.foreign.user.view.activity.SystemMessageActivity
import features.ScaleFeatures
import netutil.NetworkUtils

class SystemMessageClickListener(val context: Context) : (View?) -> Unit {
    override fun invoke(view: View?) {
        //状态满足时才打开系统消息
        if (NetworkUtils.isNetworkConnected(context)) {
            // The feature check runs on every click, so each click picks the new or the old screen
            // from the flag's current value.
            context.startActivity(if (ScaleFeatures.isFeature27()) NewSystemMessageActivity.newIntent(context) else SystemMessageActivity.newIntent(context))
        }
    }
}
