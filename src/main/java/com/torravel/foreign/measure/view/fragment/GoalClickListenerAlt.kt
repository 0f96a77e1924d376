/*
 * Handles a click the same way: it opens the goal-setting screen, unless feature 05 is on and no
 * weight-only measurement is stored for the current user, in which case it opens the initial-data
 * screen.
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

class GoalClickListenerAlt(
    private val context: Context
) : (View?) -> Unit {

    override fun invoke(view: View?) {
        // The !! in the lookup below throws if getUser returns null.
        if (ScaleFeatures.isFeature05()) {
            // Without a stored measurement the user has to enter initial data first
            MeasuredDataStore.findLatestWithWeightOnly(CurrentUser.getUser()!!.serverId)?.let {
            } ?: run {
                context.startActivity(InitialDataActivity.createIntent(context))
                // Ends invoke here so only one screen starts per click.
                return@invoke
            }
        }
        context.startActivity(Intent(context, SetGoalActivity::class.java))
    }
}
