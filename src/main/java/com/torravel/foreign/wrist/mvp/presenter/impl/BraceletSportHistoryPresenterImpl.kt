/*
 * Builds the bracelet sport history list for one server id: loadSports reads the distinct records,
 * puts a today summary first and then a list grouped by week. fillSportData queries the repository
 * one Monday-to-Sunday week at a time, going back from the newest record. appendRecords turns each
 * week into a title row plus one row per day, and mergeTotals then writes each week's step total
 * and date span into its title. openDetail opens the detail screen for one chosen row.
 */
package com.torravel.foreign.wrist.mvp.presenter.impl

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.wrist.bean.BraceletTodayData
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import com.torravel.foreign.wrist.repositoryImpl.WristDataRepositoryImpl
import com.torravel.foreign.wrist.ui.activity.BraceletActiveDetailActivity
import mapper.TodaySportMapper
import wristview.BraceletSportHistoryView
import java.util.Date

/**
 * 手环运动历史列表
 */
class BraceletSportHistoryPresenterImpl(view : BraceletSportHistoryView) : BasePresenter<BraceletSportHistoryView>(view){
    fun loadSports(serverId : Long) {
        // With no records nothing is passed to the view, so the previous list stays on screen.
        val data = WristDataRepositoryImpl.getDistinctRecords(serverId)
        if(data.isNotEmpty()){
            val list = ArrayList<Any>()
            val latestDate = data[0].dayTimeStamp
            val todayStart = DateUtils.startOfDayMillis(Date())
            // The today card is filled only when the newest record's day timestamp equals today's
            // start of day; otherwise an empty card keeps the first slot reserved for today.
            if(todayStart == null || latestDate != todayStart)
                list.add(BraceletTodayData(ArrayList()))
            else list.add(TodaySportMapper.toTodayData(data[0]))
            list.addAll(buildSportList(data,serverId))
            view.showSportList(list)
        }
    }

    fun openDetail(data : WristHistoryDataResult.BraceletSportData) {
        view.getContext().startActivity(BraceletActiveDetailActivity.newIntent(view.getContext(),data))
    }

    private fun buildSportList(result : List<WristDataModel>, serverId : Long) : ArrayList<WristHistoryDataResult.BraceletSportData>{
        val list = ArrayList<WristHistoryDataResult.BraceletSportData>()
        fillSportData(result as ArrayList<WristDataModel>,serverId,list)
        mergeTotals(list)
        // This must run after mergeTotals, because the check reads the joined date span that only
        // title rows receive there.
        list.removeAll { it.isTitle && it.dayStr.split("-").size <= 4 }
        return list
    }


    private fun fillSportData(list: ArrayList<WristDataModel>, serverId: Long, dstList: ArrayList<WristHistoryDataResult.BraceletSportData>) {
        // The first record is treated as the newest and the last as the oldest, so the list must
        // arrive newest first.
        var latestDateMillis = list.first().dayTimeStamp
        var earliestDateMillis = list.last().dayTimeStamp
        //该账号以倒数第二条记录作为最早日期
        if(serverId == 528817L){
            earliestDateMillis = list[list.size - 2].dayTimeStamp
        }
        // Date.day is 0 for Sunday, so mapping it to 7 makes weeks start on Monday: a Wednesday
        // (3) steps back 2 days, a Sunday (7) steps back 6.
        var latestDay = Date(latestDateMillis).day
        if(latestDay == 0) latestDay = 7
        val latestWeekStart = DateUtils.addDays(Date(latestDateMillis), -(latestDay - 1))
        // The window's upper bound is the day after the newest record, so the current partial week
        // reaches through the newest day.
        val nextDay = DateUtils.addDays(Date(latestDateMillis), 1)
        val weekList : ArrayList<WristDataModel> = WristDataRepositoryImpl.getRecordsBetween(serverId, latestWeekStart.time, nextDay.time) as ArrayList<WristDataModel>
        removeEmptyRecords(weekList)
        appendRecords(weekList,dstList)

        var currentWeekStart = latestWeekStart.time
        // Each pass ends where the previous week began and starts 7 days earlier; the loop stops
        // only after a week start falls before the earliest date, so that week is still fetched.
        while (currentWeekStart >= earliestDateMillis) {
            val weekEnd = currentWeekStart
            val weekStart = DateUtils.addDays(Date(weekEnd), -7)
            currentWeekStart = weekStart.time
            val weeklyRecords : ArrayList<WristDataModel> = WristDataRepositoryImpl.getRecordsBetween(serverId, currentWeekStart, weekEnd) as ArrayList<WristDataModel>
            removeEmptyRecords(weeklyRecords)
            appendRecords(weeklyRecords,dstList)
        }
    }

    private fun appendRecords(rangeList: List<WristDataModel>?, dstList: ArrayList<WristHistoryDataResult.BraceletSportData>) {
        rangeList?.let {
            if(it.isNotEmpty()){
                val lastIndex = it.size - 1
                // Index 0 also emits a title row built from the same record, so each non-empty
                // week yields one title followed by all its day rows, with the last row flagged.
                it.forEachIndexed {index,record ->
                    if(index == 0)
                        dstList.add(WristHistoryDataResult.BraceletSportData(record.step, record.calorie, record.sportTime,
                                DateUtils.formatDateYmd(Date(record.dayTimeStamp)),true,false))
                    dstList.add(WristHistoryDataResult.BraceletSportData(record.step, record.calorie, record.sportTime,
                            DateUtils.formatDateYmd(Date(record.dayTimeStamp)),false,index == lastIndex))
                }
            }
        }
    }

    private fun mergeTotals(list: ArrayList<WristHistoryDataResult.BraceletSportData>) {
        var weekTotal = 0
        var dayStr = ""
        // Walking backward means a week's day rows are summed before its title is reached; dayStr
        // keeps the first date met, the group's last row, so the title becomes
        // "titleDate-lastRowDate" before the totals reset.
        var index = list.size - 1
        while (index >= 0) {
            val item = list[index]
            if (!item.isTitle) {
                weekTotal += item.step.toInt()
                if (dayStr == "") {
                    dayStr = item.dayStr
                }
            } else {
                item.weekStep = weekTotal
                weekTotal = 0
                dayStr = item.dayStr + "-" + dayStr
                item.dayStr = dayStr
                dayStr = ""
            }
            index--
        }
    }

    private fun removeEmptyRecords(list: ArrayList<WristDataModel>) {
        if(list.isNotEmpty()){
            val iterator: MutableIterator<WristDataModel> = list.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                // Zero-step days are dropped before grouping, so a week holding only such days
                // produces no title at all.
                if (item.step == 0L) {
                    iterator.remove()
                }
            }
        }
    }
}
