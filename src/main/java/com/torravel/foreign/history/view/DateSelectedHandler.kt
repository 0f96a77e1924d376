/*
 * Stores a picked date on the activity and asks its presenter for that date's history, using the
 * activity's filter type and sort order.
 */
package com.torravel.foreign.history.view

import com.torravel.foreign.user.model.UserManager
import java.util.Date

internal class DateSelectedHandler(private val activity: NewHistoryActivity) :
    Function1<Date, Unit> {
    override fun invoke(it: Date) {
        activity.selectedDate = it
        // The filter user id wins when filtering is on; otherwise the current user, then the
        // default user, else 0.
        val id = if (activity.isFilterEnabled) activity.filterUserId
        else if (UserManager.currentUser() != null) UserManager.currentUser()!!.serverId
        else UserManager.defaultUser()?.serverId ?: 0L
        // the boolean third parameter keeps its default value
        activity.presenter.requestHistory(
            id, activity.selectedDate, filterType = activity.filterType, sortOrder = activity.sortOrder
        )
    }
}
