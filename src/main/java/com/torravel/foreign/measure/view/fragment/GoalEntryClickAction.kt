/*
 * Click callback that opens SetGoalActivity, except when ScaleFeatures.isFeature05() is true and
 * MeasuredDataStore finds no latest weight-only record for the current user, in which case it
 * opens InitialDataActivity instead.
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.content.Intent
import android.view.View
import com.torravel.foreign.measure.store.MeasuredDataStore
import com.torravel.foreign.measure.view.activity.InitialDataActivity
import com.torravel.foreign.system.view.activity.SetGoalActivity
import com.torravel.foreign.user.model.UserManager
import features.ScaleFeatures

class GoalEntryClickAction(private val context: Context) : (android.view.View?) -> Unit {

    override fun invoke(v: View?) {
        if (ScaleFeatures.isFeature05()){
            // The !! throws when getCurrentUser() returns null, so this click needs a current user
            // whenever the feature check passes.
            if (MeasuredDataStore.findLatestWithWeightOnly(UserManager.getCurrentUser()!!.serverId) == null) {
                context.startActivity(InitialDataActivity.createIntent(context))
                return
            }
        }
        context.startActivity(Intent(context, SetGoalActivity::class.java))
    }
}
