/*
 * Prepares wrist records for list screens: loadDataList fetches a server's distinct records, drops
 * days whose three sleep fields are all zero and hands the sorted rest to the view, while
 * groupByWeek and groupByMonth fold a list into per-period totals. Both groupings walk the source
 * by index. When an item falls outside the current group, they recurse with that index as the new
 * start, which opens a fresh output entry, and later in-range items are summed into it.
 */
package com.torravel.foreign.wrist.mvp.presenter.impl

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.repositoryImpl.WristDataRepositoryImpl
import view.WristDataListView
import java.util.Date

class WristListPresenter(view: WristDataListView): BasePresenter<WristDataListView>(view) {

    fun loadDataList(serverId: Long){
        val dataBaseSourceList = WristDataRepositoryImpl.getDistinctRecords(serverId) as java.util.ArrayList<WristDataModel>
        val datas = dataBaseSourceList
        val iterator1 = datas.iterator()
        while (iterator1.hasNext()){
            val item = iterator1.next()
            item.count = 0
            if(item.deepSleep == 0 && item.lightSleep == 0 && item.awake == 0){
                iterator1.remove()
            }
        }

        // sort() uses WristDataModel's own comparison, so the order given to the view is whatever
        // that comparison defines.
        datas.sort()
        view.onWristDataListReceived(datas)
    }

    /**
     * An empty input returns an empty list without any comparison, so the Date() fallback only
     * fills the parameter.
     */
    fun groupByWeek(dataBaseSourceList: java.util.ArrayList<WristDataModel>): java.util.ArrayList<WristDataModel> {
        val weekList = java.util.ArrayList<WristDataModel>()
        // The first group is measured against its first day, as the later groups are.
        mergeByWeek(dataBaseSourceList, weekList, 0, dataBaseSourceList.firstOrNull()?.let { Date(it.dateMillis) } ?: Date())
        return weekList
    }

    fun groupByMonth(dataBaseSourceList: java.util.ArrayList<WristDataModel>): java.util.ArrayList<WristDataModel> {
        val monthList = java.util.ArrayList<WristDataModel>()
        mergeByMonth(dataBaseSourceList, monthList, 0, dataBaseSourceList.firstOrNull()?.let { Date(it.dateMillis) } ?: Date())
        return monthList
    }

    /**
     * Indices below startIndex are skipped. The item at startIndex opens a new group with copies
     * of its sums, and each later item is merged in while it lies within 6 days of both the
     * group's first date and endDate. The first item beyond that recurses with itself as the start
     * and ends this call, so the recursion depth equals the number of groups. For example, with
     * days 1, 3 and 9: day 3 is 2 days from day 1 and merges, while day 9 is 8 days away and
     * starts a second group.
     */
    private fun mergeByWeek(srcResult: java.util.ArrayList<WristDataModel>, dstList: java.util.ArrayList<WristDataModel>, startIndex: Int, endDate: Date){
        val size = srcResult.size
        for(i in 0 until size){
            val srcItem = srcResult[i]
            if(i == startIndex){
                val date = DateUtils.formatDateYmd(Date(srcItem.dateMillis))
                val obj = WristDataModel(0, 0, srcItem.dateMillis, 0, 0, 0, 0, date, srcItem.steps, srcItem.distance, srcItem.deepSleep, srcItem.lightSleep, srcItem.awake, srcItem.label)
                dstList.add(obj)
                //记录组起始日期
            }

            if(i > startIndex){
                //判断两个日期在是否在一周内
                val destDate = Date(dstList.last().dateMillis)
                val srcDate = Date(srcItem.dateMillis)
                if(Math.abs(DateUtils.daysBetween(destDate, srcDate)) > 6){
                    mergeByWeek(srcResult, dstList, i, srcDate)
                    return
                }
                val interval = Math.abs(DateUtils.daysBetween(srcDate, endDate))
                if(interval <= 6){
                    val obj = dstList.last()
                    obj.steps += srcItem.steps
                    obj.distance += srcItem.distance
                    obj.deepSleep += srcItem.deepSleep
                    obj.lightSleep += srcItem.lightSleep
                    obj.awake += srcItem.awake
                    // The label keeps the group's first date and the latest merged date. Once it
                    // has more than three dash parts it is already a range, so characters 11 until
                    // 21 are overwritten, which is the second date when dates are ten characters
                    // long; otherwise '-' and the date are appended.
                    val dateList = obj.dateString.split("-")
                    val dateold = DateUtils.formatDateYmd(Date(srcItem.dateMillis))
                    if(dateList.size > 3){
                        obj.dateString = obj.dateString.replaceRange(11, 21, dateold)
                    }else{
                        obj.dateString += "-" + dateold
                    }
                    obj.count = obj.count + 1
                    dstList.set(dstList.lastIndex, obj)
                }
                if(interval > 6){
                    mergeByWeek(srcResult, dstList, i, srcDate)
                    return
                }
            }
        }
    }

    /**
     * Follows the same walk as mergeByWeek but uses the calendar-month difference from
     * DateUtils.monthsBetween, opening a new group when a later item's month differs from the
     * group's first date or from endDate. At a recursive start, the item is compared against the
     * last group again and merged into it when the month difference is 0; otherwise it opens a new
     * group.
     */
    private fun mergeByMonth(srcResult: java.util.ArrayList<WristDataModel>,
                             dstList: java.util.ArrayList<WristDataModel>,
                             startIndex: Int,
                             endDate: Date){
        val srcSize = srcResult.size
        for(i in 0 until srcSize){
            val srcItem = srcResult[i]
            if(i == startIndex){
                if(startIndex ==0) {
                    val date = DateUtils.formatDateYmd(Date(srcItem.dateMillis))
                    val obj = WristDataModel(0, 0, srcItem.dateMillis, 0, 0, 0, 0, date, srcItem.steps, srcItem.distance, srcItem.deepSleep, srcItem.lightSleep, srcItem.awake, srcItem.label)
                    dstList.add(obj)
                }else {
                    val srcDate = Date(srcItem.dateMillis)
                    val interval = Math.abs(DateUtils.monthsBetween(srcDate, Date(dstList.last().dateMillis)))
                    if (interval == 0) {
                        mergeInto(dstList, srcItem)
                    } else {
                        val date = DateUtils.formatDateYmd(Date(srcItem.dateMillis))
                        val obj = WristDataModel(0, 0, srcItem.dateMillis, 0, 0, 0, 0, date, srcItem.steps, srcItem.distance, srcItem.deepSleep, srcItem.lightSleep, srcItem.awake, srcItem.label)
                        dstList.add(obj)
                    }
                }
                //记录组起始日期
            }
            if(i > startIndex){
                //判断两个日期是否在同一个月内
                val destDate = Date(dstList.last().dateMillis)
                val srcDate = Date(srcItem.dateMillis)
                var interval = Math.abs(DateUtils.monthsBetween(destDate, srcDate))
                if(interval != 0){
                    mergeByMonth(srcResult, dstList, i, srcDate)
                    return
                }
                interval = Math.abs(DateUtils.monthsBetween(srcDate, endDate))
                if(interval != 0){
                    mergeByMonth(srcResult, dstList, i, srcDate)
                    return
                }
                mergeInto(dstList, srcItem)
            }
        }
    }

    /**
     * Adds srcItem's steps, distance and sleep fields into the last group, extends its date label
     * as the week merge does, and increments count. Callers must have opened a group first,
     * because last() throws on an empty list.
     */
    private fun mergeInto(dstList: java.util.ArrayList<WristDataModel>, srcItem: WristDataModel) {
        val obj = dstList.last()
        obj.steps += srcItem.steps
        obj.distance += srcItem.distance
        obj.deepSleep += srcItem.deepSleep
        obj.lightSleep += srcItem.lightSleep
        obj.awake += srcItem.awake

        val dateList = obj.dateString.split("-")
        val dateold = DateUtils.formatDateYmd(Date(srcItem.dateMillis))
        if (dateList.size > 3) {
            obj.dateString = obj.dateString.replaceRange(11, 21, dateold)
        } else {
            obj.dateString += "-" + dateold
        }
        obj.count = obj.count + 1
        dstList.set(dstList.lastIndex, obj)
    }
}
