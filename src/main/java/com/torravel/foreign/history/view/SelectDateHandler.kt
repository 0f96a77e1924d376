/*
 * Date callback for BabyHistoryActivity: it stores the chosen date on the activity and asks the
 * presenter to load measure data for that date and the active user.
 */
package com.torravel.foreign.history.view

import com.torravel.foreign.user.model.UserManager as UserCache

import java.util.Date

internal class SelectDateHandler : (Date) -> Unit {
    private val activity: BabyHistoryActivity

    constructor(activity: BabyHistoryActivity) {
        this.activity = activity
    }

    override fun invoke(date: Date) {
        activity.selectedDate = date

        // Uses the current user's serverId, else the fallback user's, else 0L when neither exists.
        val currentUserId: Long = if (UserCache.getCurrentUser() != null) {
           UserCache.getCurrentUser()!!.serverId
        } else {
            UserCache.getFallbackUser()?.serverId ?: 0L
        }

        // the last parameter keeps its default value
        activity.presenter.loadMeasureData(currentUserId, activity.selectedDate, true, false)
    }
}
