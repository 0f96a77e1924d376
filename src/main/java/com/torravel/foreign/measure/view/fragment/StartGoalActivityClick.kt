/*
 * Click callback taking a nullable View, which it ignores, that starts SetGoalActivity unless
 * ScaleFeatures.isFeature05() is true and the current user's serverId has no latest weight-only
 * measurement, when InitialDataActivity starts instead.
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

class StartGoalActivityClick(private val context: Context) : (View?) -> Unit {
    override fun invoke(p1: View?) {
      // Without an initial record the user has to enter initial data before setting a goal
      if (ScaleFeatures.isFeature05()) {
          if (MeasuredDataStore.findLatestWithWeightOnly(UserManager.getCurrentUser()!!.serverId) == null) {
              context.startActivity(InitialDataActivity.createIntent(context))
              // Returning here keeps SetGoalActivity from also starting on top of
              // InitialDataActivity.
              return
          }
      }
      context.startActivity(Intent(context, SetGoalActivity::class.java))
    }
}
