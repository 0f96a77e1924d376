/*
 * Click handler with the same branching as the first goal action. It opens the initial-data screen
 * when feature 05 is on and no latest weight record exists for the current user; otherwise it
 * starts goal setting.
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

class SecondGoalClickAction(private val context: Context) : Function1<View?,Unit> {
    /**
     * The view argument is ignored. The user lookup only runs when the feature check passes, and
     * then it needs a logged-in user, since !! throws on null.
     */
    override fun invoke(view: View?) {
        // Without a stored weight the initial data has to be entered before a goal can be set
        if (ScaleFeatures.isFeature05() && MeasuredDataStore.findLatestWithWeightOnly(CurrentUser.currentUser()!!.serverId) == null) {
            context.startActivity(InitialDataActivity.createIntent(context))
        } else {
            // Taken when the feature is off or the store returned a record.
            context.startActivity(Intent(context, SetGoalActivity::class.java))
        }
    }
}
