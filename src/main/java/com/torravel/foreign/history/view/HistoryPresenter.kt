package com.torravel.foreign.history.view

import com.torravel.foreign.measure.store.MeasuredDataStore
import historydata.HistoryItem
import java.util.Date

/** Reads the history screen's records from the local database and deletes picked ones. */
class HistoryPresenter(private val activity: NewHistoryActivity) {

    /** The records of the month holding [date] become the list (sortOrder 0: newest first, 1: oldest first). */
    fun requestHistory(userId: Long, date: Date, append: Boolean = false, filterType: Int = 0, sortOrder: Int = 0) {
        val list = queryHistory(userId, date, filterType)
        if (sortOrder == 1) list.reverse()
        if (append) activity.historyList.addAll(list) else activity.historyList = list
        NewHistoryActivity.refreshList(activity)
    }

    /** The user's records in the month holding [date], newest first. */
    fun queryHistory(userId: Long, date: Date, filterType: Int): ArrayList<HistoryItem> =
        filter(MeasuredDataStore.listMonthlyModels(userId, date).map { HistoryItem(it) }, filterType)

    /** All the user's records, newest first. */
    fun loadHistory(userId: Long, filterType: Int): ArrayList<HistoryItem> =
        filter(MeasuredDataStore.modelMapper.convertAll(MeasuredDataStore.listByUser(userId)).map { HistoryItem(it) }, filterType)

    /** The user's records from [from] (millis) up to but not including [until], newest first. */
    fun loadBefore(userId: Long, from: Long, until: Long, filterType: Int): ArrayList<HistoryItem> =
        ArrayList(loadHistory(userId, filterType).filter { it.measureTimeStamp in from until until })

    /** filterType 1 keeps records with body composition, 2 weight-only records, 0 all. */
    private fun filter(list: List<HistoryItem>, filterType: Int): ArrayList<HistoryItem> = ArrayList(list.filter {
        when (filterType) {
            1 -> it.data.bodyfat > 0
            2 -> it.data.bodyfat <= 0
            else -> true
        }
    }.sorted())

    /** Deletes the picked records (on the backend, then locally) and drops them from the list. */
    fun deleteSelected(onError: (Throwable) -> Unit) {
        val picked = activity.historyList.filter { it.isHistorySelected }
        if (picked.isEmpty()) return
        MeasuredDataStore.deleteMeasuredData(picked.map { it.data })
            .subscribe({
                activity.historyList.removeAll(picked)
                NewHistoryActivity.endSelection(activity)
            }, onError)
    }
}
