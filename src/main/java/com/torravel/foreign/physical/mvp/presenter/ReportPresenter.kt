/*
 * Loads the current user's latest stored record and finds its device through HistoryItem. It then
 * hands the view an IndicatorBuilder made from the record, the device and the view's context.
 */
package com.torravel.foreign.physical.mvp.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.store.MeasuredDataStore
import historydata.HistoryItem
import com.torravel.foreign.user.model.UserManager
import indicator.IndicatorBuilder
import views.ReportView

class ReportPresenter(val mView: ReportView) : BasePresenter<ReportView>(mView) {
    fun loadReport() {
        val user = UserManager.getUser()!!
        val accountId = user.serverId
        val records = MeasuredDataStore.listLatestOneByUser(accountId)
        if (records.isNotEmpty()) {
            val measureRecordModel = MeasuredDataStore.modelMapper.toModel(records.get(0))!!

            val deviceInfoModel = HistoryItem(measureRecordModel).findDevice()
            val reportdata = IndicatorBuilder(measureRecordModel, deviceInfoModel, mView.ctx)
            mView.onReport(reportdata)
        } else {
            // Null tells the view that the user has no stored record.
            mView.onReport(null)
        }
    }
}
