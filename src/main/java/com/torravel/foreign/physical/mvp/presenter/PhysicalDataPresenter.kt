/*
 * Rebuilds the current user's most recent stored measurement into scale data and sends it to the
 * view. The data goes into a ScaleMeasuredBean tied to the user, and enerPribeLix runs on it. The
 * bean's data then fills a MeasuredDataModel, which is shown. saveLatestMeasurement drives these
 * steps in order, and buildScaleData only assembles the input.
 */
package com.torravel.foreign.physical.mvp.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.store.MeasuredDataStore
import com.torravel.foreign.user.model.UserManager
import com.dravanex.scale.model.BleScaleData
import com.dravanex.scale.model.ScaleMeasuredBean
import views.PhysicalDataView
import java.util.Date

/**
 * 体征数据presenter
 */
class PhysicalDataPresenter(val mView: PhysicalDataView) : BasePresenter<PhysicalDataView>(mView) {

    //从records最新的记录 展示
    fun saveLatestMeasurement() {
        // A logged-in user is required here; if there is none, the !! throws a
        // NullPointerException.
        val currentUserId = UserManager.getUser()!!.serverId
        val records = MeasuredDataStore.listLatestOneByUser(currentUserId)
        // With no stored record, the method returns and the view is never called.
        if (records.isNotEmpty()) {
            // Only the first element is used, taken as the latest record.
            val measureRecordModel = MeasuredDataStore.modelMapper.toModel(records[0])!!

            // hasMeasured false and method 1 are fixed values, and each other argument comes from
            // the stored record.
            val bleScaleData = buildScaleData(
                measureRecordModel.weight.toDouble(),
                measureRecordModel.timeStamp,
                measureRecordModel.resistance,
                measureRecordModel.secResistance,
                false,
                measureRecordModel.mac,
                1
            )

            // The bean gets the scale data, then the current user's scale user, before
            // enerPribeLix runs.
            val measuredBean = ScaleMeasuredBean()
            measuredBean.setData(bleScaleData)
            measuredBean.setUser(UserManager.getUser()!!.toBleUser())
            measuredBean.enerPribeLix()

            val measuredData = MeasuredDataModel()
            // processMeasurement reads the bean's data after enerPribeLix has run on it, with the
            // same user.
            measuredData.processMeasurement(measuredBean.data, UserManager.getUser()!!)
            // These are set after processMeasurement, so the record's product model and serverId
            // replace whatever the fill assigned.
            measuredData.internalModel = measureRecordModel.internalModel
            measuredData.serverId = measureRecordModel.serverId

            mView.showMeasuredData(measuredData)
        }
    }


    /**
     * Copies each argument into a new BleScaleData. Each resistance is written to both its plain
     * and its true field, so the two always match. measureMills is read as epoch milliseconds by
     * Date.
     */
    protected fun buildScaleData(
        allWeight: Double,
        measureMills: Long,
        resistance50: Int,
        resistance500: Int,
        hasMeasuredResistance: Boolean,
        mac: String,
        method: Int
    ): BleScaleData {
        val data = BleScaleData()
        data.setHasMeasured(hasMeasuredResistance)
        data.setWeight(allWeight)
        data.setMeasureTime(Date(measureMills))
        data.setResistance50(resistance50)
        data.setResistance500(resistance500)
        data.setTrueResistance50(resistance50)
        data.setTrueResistance500(resistance500)
        data.setMac(mac)
        data.setMethod(method)
        return data
    }


}
