/*
 * Applies a chosen filter option to the activity's history list, then marks it filtered and
 * refreshes the filter view and the list. The first option merges a date-based query into the
 * current list; any other option replaces the list with the presenter's load for the user.
 */
package com.torravel.foreign.history.view

import com.torravel.foreign.user.model.UserManager
import historydata.HistoryItem

internal class FilterItemHandler(private val options: List<String>, private val activity: NewHistoryActivity) : Function1<String, Unit> {
    override fun invoke(item: String) {
        // Current user's server id, else the default user's, else 0.
        val id =
            if (UserManager.currentUser() != null) UserManager.currentUser()!!.serverId
            else UserManager.defaultUser()?.serverId ?: 0L

        val presenter = activity.presenter

        if (item == options[0]) {
            val query = presenter.queryHistory(
                id,
                activity.selectedDate,
                activity.filterType
            )
            // drop the entries that the new query replaces by server id
            query.forEach {
                val filterByServerId: List<HistoryItem> = activity.historyList.filter { history ->
                    history.serverId == it.serverId
                }
                for (history in filterByServerId) {
                    activity.historyList.remove(history)
                }
            }
            // Added after the removals, so older copies of these server ids are gone.
            activity.historyList.addAll(query)
        } else {
            activity.historyList =
                presenter.loadHistory(id, activity.filterType)
        }
        activity.isFiltered = true
        activity.refreshFilter(activity.filterOptions)
        NewHistoryActivity.refreshList(activity)
    }

}
