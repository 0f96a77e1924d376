/*
 * Changes the header's weight and body-fat labels to goal-reached text, and adds the set_goal
 * icon, when the latest reading is close to the current user's goal.
 */
package com.torravel.foreign.measure.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.user.model.UserManager
import report.ReportItemData

/** Marks the header's goal cards as reached when the latest reading is within 0.5 of the user's goal. */
object MeasureGoalHelper {

    @JvmStatic
    fun bindGoalValues(weightItem: ReportItemData?, weightLabel: View?, weightValue: TextView?,
                       bodyfatItem: ReportItemData?, bodyfatLabel: View?, bodyfatValue: TextView?, context: Context) {
        // With no current user, nothing changes.
        val user = UserManager.currentUser() ?: return
        // A goal of 0 counts as unset. The weight check is strict: 70.5 against a goal of 70 does
        // not count. Labels are never reset here.
        if (weightItem != null && user.goalWeight != 0f && Math.abs(weightItem.valueRaw - user.goalWeight) < 0.5) {
            (weightLabel as? TextView)?.text = context.getString(R.string.goal_completed)
            weightValue?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_goal, 0)
        }
        val bodyfatGoal = user.bodyfatGoal?.toFloatOrNull() ?: 0f
        // Body fat allows exactly 0.5, so 20.5 against a goal of 20 counts. An unparseable goal
        // reads as 0, which means unset.
        if (bodyfatItem != null && bodyfatGoal != 0f && Math.abs(bodyfatItem.valueRaw - bodyfatGoal) <= 0.5) {
            (bodyfatLabel as? TextView)?.text = context.getString(R.string.bodyfat_goal_complete)
            bodyfatValue?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_goal, 0)
        }
    }
}
