/*
 * Event callback for BabyHistoryActivity that takes the date from a SelectEvent, stores it as the
 * activity's selectedDate and has the presenter reload measure data for that date.
 */
package com.torravel.foreign.history.view

import com.torravel.foreign.user.model.UserManager as UserCache

import events.SelectEvent

internal class SelectEventHandler : (SelectEvent) -> Unit {
    private val activity: BabyHistoryActivity

    constructor(activity: BabyHistoryActivity) {
        this.activity = activity
    }

    override fun invoke(event: SelectEvent) {
        activity.selectedDate = event.getDate()

        // The user id falls back from the current user to the fallback user to 0L, so the load
        // always gets a Long.
        val currentUserId: Long = if (UserCache.getCurrentUser() != null) {
           UserCache.getCurrentUser()!!.serverId
        } else {
            UserCache.getFallbackUser()?.serverId ?: 0L
        }

        // the last parameter keeps its default value
        activity.presenter.loadMeasureData(currentUserId, activity.selectedDate, true, false)
    }

}
