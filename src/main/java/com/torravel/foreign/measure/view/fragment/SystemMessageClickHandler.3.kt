/*
 * Opens a system message screen on click, but only when StatusChecker reports STATUS_OK; otherwise
 * the click does nothing and the view is ignored.
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.view.View
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.torravel.foreign.user.view.activity.SystemMessageActivity
import config.AppConfig
import status.StatusChecker

class SystemMessageClickHandler(private val context: Context) : (View?) -> Unit {
    override fun invoke(view: View?) {
        // Opens the message screen only when the status check passes
        if (StatusChecker.getStatus(context) == StatusChecker.STATUS_OK) {
            // AppConfig.isFeature27() picks the newer screen when true and the older one when
            // false.
            val intent = if (AppConfig.isFeature27()) {
                NewSystemMessageActivity.newIntent(context)
            } else {
                SystemMessageActivity.newIntent(context)
            }
            context.startActivity(intent)
        }

    }
}
