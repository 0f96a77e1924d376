/*
 * On click, finds the user's last measurement before the selected date, flags loading, and loads a
 * range from its id and timestamp.
 */
package com.torravel.foreign.history.view

import com.torravel.foreign.measure.store.MeasuredDataStore as MeasureStore
import android.view.View

internal class LoadRecordHandler(
    private val userId: Long,
    private val activity: NewHistoryActivity,
) : Function1<View?, Unit> {
    override fun invoke(it: View?) {
        val last = MeasureStore.findLastBeforeDate(userId, activity.selectedDate)
        activity.isLoading = true
        NewHistoryActivity.loadRange(activity, last?.id ?: 0, last?.timeStamp ?: 0)
    }
}
