package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.content.Intent
import android.view.View
import com.torravel.foreign.measure.store.MeasureRecordStore
import com.torravel.foreign.measure.view.activity.InitialDataActivity
import com.torravel.foreign.system.view.activity.SetGoalActivity
import com.torravel.foreign.user.model.UserManager
import config.FeatureFlags

/**
 * Usable as a click listener; the clicked view is never read.
 */
class StartGoalActivityClick(private val context: Context) : (View?) -> Unit {
    override fun invoke(p1: View?) {
      // Without an initial record the user has to enter initial data before setting a goal
      if (FeatureFlags.isFeature05()) {
          // The !! throws NullPointerException when no current user is set.
          if (MeasureRecordStore.findLatestWithWeight(UserManager.getCurrentUser()!!.serverId) == null) {
              context.startActivity(InitialDataActivity.newIntent(context))
              // Returning keeps SetGoalActivity from also being started.
              return
          }
      }
      context.startActivity(Intent(context, SetGoalActivity::class.java))
    }
}
