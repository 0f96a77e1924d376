package com.torravel.foreign.physical.mvp.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.measure.store.MeasureStore
import com.torravel.foreign.user.model.UserManager
import report.ReportData
import converter.convertToMeasuredData
import views.ReportView

class ReportPresenter(view: ReportView) : BasePresenter<ReportView>(view) {
    fun loadReport() {
        // This throws if getUser returns null.
        val user = UserManager.getUser()!!
        val accountId = user.serverId
        val records = MeasureStore.listLatestOneByUser(accountId)
        if (records.isNotEmpty()) {
            val measureRecordModel = records.get(0).convertToMeasuredData()

            val deviceInfoModel = DeviceInfoModel.fromScale(
                measureRecordModel.scaleName,
                measureRecordModel.internalModel
            )
            // Report settings are read from the view each time a report loads.
            val reportdata = ReportData(measureRecordModel, deviceInfoModel, mView.reportSettings)
            mView.onReport(reportdata)
        } else {
            // Null tells the view that the user has no records.
            mView.onReport(null)
        }
    }
}
