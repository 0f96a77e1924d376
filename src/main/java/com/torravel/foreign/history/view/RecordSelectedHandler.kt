/*
 * When a history record is picked, makes its date the selected date and refreshes the selection.
 */
package com.torravel.foreign.history.view

import history.HistoryRecord

internal class RecordSelectedHandler(private val activity: NewHistoryActivity) :
    Function1<HistoryRecord, Unit> {
    override fun invoke(it: HistoryRecord) {
        activity.selectedDate = it.date
        NewHistoryActivity.refreshSelection(activity)
    }
}
