package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.view.View
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.torravel.foreign.user.view.activity.SystemMessageActivity
import feature.FeatureChecker
import permission.PermissionChecker

internal class PermissionSystemMessageClickHandler(
    private val context: Context
) : (View?) -> Unit {
    override fun invoke(view: View?) {
        // Any result other than GRANTED makes the click do nothing, with no feedback.
        if (PermissionChecker.checkPermission(context) == PermissionChecker.GRANTED) {
            // Picks the screen the same way SystemMessageClickHandler does.
            val intent = if (FeatureChecker.isFeature27()) {
                NewSystemMessageActivity.newIntent(context)
            } else {
                SystemMessageActivity.newIntent(context)
            }
            context.startActivity(intent)
        }
    }
}
