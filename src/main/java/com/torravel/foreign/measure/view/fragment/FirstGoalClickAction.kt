/*
 * Click handler that chooses which screen to open from the context it was built with. When feature
 * 05 is on and the store finds no latest weight record for the current user's server id, it opens
 * the initial-data screen; otherwise it opens goal setting.
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.content.Intent
import android.view.View
import com.torravel.foreign.measure.store.MeasuredDataStore
import com.torravel.foreign.measure.view.activity.InitialDataActivity
import com.torravel.foreign.system.view.activity.SetGoalActivity
import com.torravel.foreign.user.model.UserManager as CurrentUser
import features.ScaleFeatures

class FirstGoalClickAction(private val context: Context) : Function1<View?, Unit> {
    /**
     * The clicked view is unused. Because && short-circuits, with the feature off neither the user
     * nor the store is read. With it on, a current user must exist or !! throws.
     */
    override fun invoke(view: View?) {
        // Without a stored weight the initial data has to be entered before a goal can be set
        if (ScaleFeatures.isFeature05() && MeasuredDataStore.findLatestWithWeightOnly(
                CurrentUser.currentUser()!!.serverId
            ) == null
        ) {
            context.startActivity(InitialDataActivity.createIntent(context))
        } else {
            // Reached when the feature is off or a weight record was found.
            context.startActivity(Intent(context, SetGoalActivity::class.java))
        }
    }
}
