/*
 * Looks up the stored wrist record for one day of one user and, if one exists, repacks its sleep
 * fields into a BraceletSleepData for the view.
 */
package com.torravel.foreign.wrist.mvp.presenter.impl

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import com.torravel.foreign.wrist.repositoryImpl.WristDataRepositoryImpl
import java.util.Date
import drasaVan.SleepDataView

class SleepDataPresenter(view: SleepDataView) : BasePresenter<SleepDataView>(view) {

    fun loadSleepData(userId: Long?, dayString: String) {
        val date = DateUtils.parseDate(dayString)


        // The parsed day's epoch milliseconds select the record; a null userId throws here, and
        // with no record for that day the view is never updated.
        val dataModel = WristDataRepositoryImpl.getRecordAt(userId!!, date.time)

        if (null != dataModel) {
            val beginSleepTime = dataModel.beginSleepTime
            val endSleepTime = dataModel.endSleepTime
            val sleepTotalTime = dataModel.sleepTotalTime
            val shallowSleepTime = dataModel.shallowSleepTime
            val deepSleepTime = dataModel.deepSleepTime.toLong()
            val wakeUpTime = dataModel.wakeUpTime.toLong()
            val sleepDuration = dataModel.sleepDuration.toLong()
            val timeStamp = dataModel.dayTimeStamp

            // The date shown is formatted from the record's dayTimeStamp, not taken from the
            // requested string, and the two trailing flags are always false.
            val sleepData = WristHistoryDataResult.BraceletSleepData(beginSleepTime, endSleepTime, sleepTotalTime, dataModel.sleepRecord, shallowSleepTime, deepSleepTime, wakeUpTime, sleepDuration, DateUtils.formatDateYmd(Date(timeStamp)), false, false)
            viewRef().showData(sleepData)
        }
    }
}
