/*
 * Turns a user's wristband day records into rows for WristDataBatchView, and folds day records
 * into weekly or monthly totals. loadWristData fetches, filters and sorts the rows, then hands
 * them to the view. mergeWeekly and mergeMonthly are separate entry points, and each builds a
 * fresh list of buckets. Both mergers open a bucket by copying one row; mergeModel then adds later
 * rows' steps, calories and duration to the newest bucket and extends its dateRange. The input
 * list is only read, because the buckets are new objects.
 */
package com.torravel.foreign.wrist.mvp.presenter.impl

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.repositoryImpl.WristDataRepositoryImpl
import java.util.Date
import view.WristDataBatchView

class WristDataPresenter(view: WristDataBatchView) : BasePresenter<WristDataBatchView>(view) {

    /**
     * Returns an empty list for empty input. Otherwise the first row opens the first bucket and
     * fixes its start date.
     */
    fun mergeWeekly(dataBaseSourceList: ArrayList<WristDataModel>) : ArrayList<WristDataModel> {

        val mergedDataList:ArrayList<WristDataModel> = ArrayList()

        mergeByWeek(dataBaseSourceList, mergedDataList, 0, dataBaseSourceList.firstOrNull()?.let { Date(it.dayTimeStamp) } ?: Date())

        return mergedDataList

    }

    /**
     * Each call opens one bucket at index and rescans from 0, skipping earlier rows. Recursion
     * depth therefore equals the bucket count. dateNow is the opening row's date of each bucket.
     */
    private fun mergeByWeek(dataBaseSourceList: ArrayList<WristDataModel>, mergedDataList:ArrayList<WristDataModel>, index: Int, dateNow: Date) {
        for ((i, dataModel) in dataBaseSourceList.withIndex()) {

            if (i==index){
                // The bucket is a new model, so later mergeModel sums never touch the source row.
                // Its dayTimeStamp stays the opening row's, and later rows are measured against
                // it.
                mergedDataList.add(WristDataModel(0L, 0L, dataModel.dayTimeStamp, dataModel.steps, dataModel.calories, dataModel.duration, 0, DateUtils.formatDateYmd(Date(dataModel.dayTimeStamp))))
            }

            if (i>index) {
                val monthGap = DateUtils.daysBetween(Date(mergedDataList.last().dayTimeStamp), Date(dataModel.dayTimeStamp))
                // A row more than six days from the bucket's first day, before or after it, starts
                // a new bucket. For example, with rows on days 1, 3 and 8, day 3 (gap 2) merges
                // and day 8 (gap 7) opens a second bucket.
                if (Math.abs(monthGap) > 6) {
                    mergeByWeek(dataBaseSourceList, mergedDataList, i, Date(dataModel.dayTimeStamp))
                    // break ends this scan, since the recursive call has already handled every
                    // remaining row.
                    break
                }
                if (Math.abs(DateUtils.daysBetween(Date(dataModel.dayTimeStamp), dateNow)) <= 6) {
                    mergeModel(mergedDataList, dataModel)
                }
                if (Math.abs(DateUtils.daysBetween(Date(dataModel.dayTimeStamp), dateNow)) > 6) {
                    mergeByWeek(dataBaseSourceList, mergedDataList, i, Date(dataModel.dayTimeStamp))
                    break
                }
            }
        }
    }


    fun mergeMonthly(dataBaseSourceList: ArrayList<WristDataModel>) : ArrayList<WristDataModel> {

        val mergedDataList:ArrayList<WristDataModel> = ArrayList()

        mergeByMonth(dataBaseSourceList, mergedDataList, 0, dataBaseSourceList.firstOrNull()?.let { Date(it.dayTimeStamp) } ?: Date())

        return mergedDataList

    }

    private fun mergeByMonth(dataBaseSourceList: ArrayList<WristDataModel>, mergedDataList:ArrayList<WristDataModel>, index: Int, dateNow: Date) {
        for ((i,dataModel) in dataBaseSourceList.withIndex()) {

            if (i==index){
                mergedDataList.add(WristDataModel(0L, 0L, dataModel.dayTimeStamp, dataModel.steps, dataModel.calories, dataModel.duration, 0, DateUtils.formatDateYmd(Date(dataModel.dayTimeStamp))))
            }

            if (i>index) {
                val monthGap = DateUtils.monthsBetween(Date(mergedDataList.last().dayTimeStamp), Date(dataModel.dayTimeStamp))
                // A row whose monthsBetween against the bucket's opening row is not 0 starts a new
                // bucket. Rows giving 0 are summed in and extend its range.
                if (Math.abs(monthGap) != 0) {
                    mergeByMonth(dataBaseSourceList, mergedDataList, i, Date(dataModel.dayTimeStamp))
                    break
                }
                if (Math.abs(DateUtils.monthsBetween(Date(dataModel.dayTimeStamp), dateNow)) == 0) {
                    mergeModel(mergedDataList, dataModel)
                }
                if (Math.abs(DateUtils.monthsBetween(Date(dataModel.dayTimeStamp), dateNow)) != 0) {
                    mergeByMonth(dataBaseSourceList, mergedDataList, i, Date(dataModel.dayTimeStamp))
                    break
                }
            }
        }
    }

    private fun mergeModel(mergedDataList:ArrayList<WristDataModel>, dataModel: WristDataModel) {
        val lastModel = mergedDataList.last()
        lastModel.steps += dataModel.steps
        lastModel.calories += dataModel.calories
        lastModel.duration += dataModel.duration
        val dateRangeArray = lastModel.dateRange.split("-")
        val dateThis = DateUtils.formatDateYmd(Date(dataModel.dayTimeStamp))
        // already a range: replace its end date, otherwise append one
        if (dateRangeArray.size > 3) {
            // replaceRange(11, 21) overwrites characters 11 to 20, which hold the end date when
            // each date is ten characters long with one joining dash. The range therefore keeps
            // its first date and the newest merged date.
            lastModel.dateRange = lastModel.dateRange.replaceRange(11, 21, dateThis)
        } else {
            lastModel.dateRange += "-" + dateThis
        }
        mergedDataList[mergedDataList.lastIndex] = lastModel
    }

    fun loadWristData(serverId: Long) {
        // The cast needs the repository to return an ArrayList; any other List type throws
        // ClassCastException.
        val data = WristDataRepositoryImpl.getDistinctRecords(serverId) as ArrayList<WristDataModel>

        val it = data.iterator()
        while (it.hasNext()) {
            // Rows with zero duration are removed in place through the iterator, so the view never
            // receives them.
            if (it.next().duration == 0) {
                it.remove()
            }
        }

        // sort() orders the list in place by WristDataModel's natural order and returns Unit, so
        // let only runs the callback after sorting.
        data.sort().let {
            view.onWristDataBatchReceived(data)
        }
    }
}
