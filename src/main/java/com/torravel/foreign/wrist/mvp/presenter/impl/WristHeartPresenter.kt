/*
 * Builds the heart-rate list for HeartDataView from a user's stored wristband records.
 * loadHeartData fetches the records, and collectHeartDataByWeek queries them again one week at a
 * time. cleanHeartData strips entries and drops thin records, and appendHeartEntries adds a header
 * row plus one row per record for each week. summarizeHeartEntries then gives each header its date
 * range and joined heart data, and loadHeartData puts one extra entry at the front before handing
 * the list to the view. The helpers work in place on dataHeartList or on the fetched models.
 */
package com.torravel.foreign.wrist.mvp.presenter.impl

import android.text.TextUtils
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import com.torravel.foreign.wrist.repositoryImpl.WristDataRepositoryImpl
import java.util.Date
import view.HeartDataView

class WristHeartPresenter(view: HeartDataView) : BasePresenter<HeartDataView>(view) {

    fun loadHeartData(serverId: Long) {

        val dataList=WristDataRepositoryImpl.getDistinctRecords(serverId) as ArrayList<WristDataModel>

        val dataHeartList= arrayListOf<WristHistoryDataResult.BraceletHeartData>()

        // With no records nothing is collected, the loop below does not run, and the view gets an
        // empty list.
        if (dataList.isNotEmpty()) collectHeartDataByWeek(dataList,serverId,dataHeartList)

        summarizeHeartEntries(dataHeartList)

        // The loop starts at 1 to skip the first header. The first non-header entry that qualifies
        // decides what goes to the front: itself if dated today, or else a blank placeholder if it
        // has heart data. Entries with empty heart data that are not today are passed over. break
        // is needed because add(0, …) shifts every index.
        for (i in 1 until dataHeartList.size){

            val data=dataHeartList[i]

            if (!data.isHeader){

                if (DateUtils.daysBetween(DateUtils.parseDate(data.dayStr), Date())==0){

                    // The same object is added, so it appears twice in the list.
                    dataHeartList.add(0,data)

                    break

                }

                if (data.heartData.isNotEmpty()){

                    dataHeartList.add(0,WristHistoryDataResult.BraceletHeartData(0,0,0,"","",false,false))

                    break

                }

            }

        }

        view.onHeartDataReceived(dataHeartList)

    }

    private fun collectHeartDataByWeek(
        dataList: ArrayList<WristDataModel>,
        nicknameId: Long,
        dataHeartList: ArrayList<WristHistoryDataResult.BraceletHeartData>) {

        val startTimeStamp=dataList.first().dayTimeStamp

        val endTimeStamp=dataList.last().dayTimeStamp

        // Date.day counts Sunday as 0, so mapping Sunday to 7 makes the subtraction land on
        // Monday. A Wednesday (3) moves back 2 days, and a Sunday moves back 6.
        val startDateOfWeek= Date(startTimeStamp).let { currentDate ->

            val weekDay=currentDate.day.let {  day->

                if (day==0)7 else day
            }

            DateUtils.addDays(currentDate,-(weekDay-1))

        }

        // The first window runs from that Monday to one day after the first record.
        val endDateOfWeek= DateUtils.addDays(Date(startTimeStamp),1)

        val dataListCurrentWeek=WristDataRepositoryImpl.getRecordsBetween(nicknameId,startDateOfWeek.time,endDateOfWeek.time) as ArrayList<WristDataModel>

        cleanHeartData(dataListCurrentWeek)

        appendHeartEntries(dataListCurrentWeek,dataHeartList)

        var weekEnd=startDateOfWeek.time

        // Steps back seven days per query while the window end is not earlier than the last
        // record's timestamp. The loop runs only when the last record is dated at or before that
        // Monday, as happens when records come newest first.
        while (weekEnd>=endTimeStamp){

            val weekStart= DateUtils.addDays(Date(weekEnd),-7).time

            val dataListInWeeks=WristDataRepositoryImpl.getRecordsBetween(nicknameId,weekStart,weekEnd) as ArrayList<WristDataModel>

            cleanHeartData(dataListInWeeks)

            appendHeartEntries(dataListInWeeks,dataHeartList)

            weekEnd=weekStart

        }

    }

    private fun appendHeartEntries(dataList: List<WristDataModel>?, dataHeartList: ArrayList<WristHistoryDataResult.BraceletHeartData>) {

        if (dataList?.isNotEmpty()==true){

            dataList.forEachIndexed { index, wristDataModel ->

                if (index==0) WristHistoryDataResult.BraceletHeartData(0,0,0,"",DateUtils.formatDateYmd(Date(wristDataModel.dayTimeStamp)),true,false).let {
                    dataHeartList.add(it)
                }

                // Only each week's final row gets isLast true. The header added at index 0 carries
                // the first record's date and empty heart data.
                val isLast=index==dataList.size-1

                WristHistoryDataResult.BraceletHeartData(wristDataModel.maxHeart,wristDataModel.minHeart,wristDataModel.avgHeart,wristDataModel.heartData,DateUtils.formatDateYmd(Date(wristDataModel.dayTimeStamp)),false, isLast).let {
                    dataHeartList.add(it)
                }

            }

        }

    }

    private fun cleanHeartData(dataList: ArrayList<WristDataModel>) {
        val it = dataList.iterator()
        while (it.hasNext()) {
            val next = it.next()
            val oList = next.heartData.split(";")
            val listTmp = ArrayList<String>(oList)

            val oIt = listTmp.iterator()
            while (oIt.hasNext()) {
                val tIt = oIt.next()
                val hList = tIt.split(",")
                // Entries whose second comma field is exactly "0" are dropped, and entries with no
                // comma are kept.
                if (hList.size >= 2 && hList[1] == "0") {
                    oIt.remove()
                }
            }

            // 重新拼接心率数据
            next.heartData = ""
            listTmp.forEachIndexed { index, value ->
                if (index + 1 == listTmp.size) {
                    next.heartData = "${next.heartData}$value"
                } else {
                    next.heartData = "${next.heartData}$value;"
                }
            }

            // Records left with fewer than two ";"-separated entries are removed. For example,
            // "a,70;b,0;c,72" becomes "a,70;c,72" and stays, while "a,70;b,0" becomes "a,70" and
            // is dropped.
            if (TextUtils.isEmpty(next.heartData) || next.heartData.split(";").size < 2) {
                it.remove()
            }
        }
    }

    /**
     * Walks backwards so each header sees its group already scanned. For example, header A with
     * rows A, B, C gets dayStr "A-C" and the rows' heart strings joined with ";" from C back to A.
     */
    private fun summarizeHeartEntries(dataHeartList: ArrayList<WristHistoryDataResult.BraceletHeartData>) {

        var endTimeStamp=""

        var startDayStr=""

        for (i in dataHeartList.size-1 downTo 0 ){

            val dataModel=dataHeartList[i]

            if (dataModel.isHeader){

                dataModel.dayStr="${dataModel.dayStr}-$endTimeStamp"

                // Headers start with heartData "" from appendHeartEntries, so this leaves only the
                // group's joined data.
                dataModel.heartData="${dataModel.heartData}$startDayStr"

                // The reset means the next header met, which sits earlier in the list, sees only
                // its own rows.
                endTimeStamp=""

                startDayStr=""

            }else{

                // Only the first row met going backwards, which is the group's last row, sets the
                // end date.
                if (endTimeStamp.isEmpty()) endTimeStamp=dataModel.dayStr

                startDayStr+=if (startDayStr.isEmpty()) dataModel.heartData else ";${dataModel.heartData}"

            }

        }

    }

}
