/*
 * Builds a manual weight entry for the screen's member or the current user. It hands the entry on
 * by local broadcast instead of storing it here, then closes the screen. If a record is already
 * stored at that time, the flow stops first.
 */
package com.torravel.foreign.measure.view.presenter

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.store.MeasuredDataStore as MeasureDataStore
import com.torravel.foreign.user.model.UserManager
import java.util.Date

/**
 * @describe 手动输入的逻辑处理
 */
class ManualInputPresenter(view: ManualInputView) : BasePresenter<ManualInputView>(view) {
    private val mMeasureDataStore by lazy { MeasureDataStore }


    fun saveManualInput(weightValue: Float, fatValue: Float = 0f, timeStamp: Long = 0) {
        //获取用户
        // the member the screen was opened for, else the current user
        val mModel = view.member ?: if (UserManager.getCurrentUser() != null) UserManager.getCurrentUser() else UserManager.loadUser()!!
        // Formatting and then parsing with DATE_FORMAT_FULL trims the timestamp to that pattern's
        // precision, so the duplicate check and the new record use the same time value.
        val dateStr = DateUtils.formatMillis(timeStamp, DateUtils.DATE_FORMAT_FULL)
        val date = DateUtils.parseDateWithPattern(dateStr, DateUtils.DATE_FORMAT_FULL).time
        //判断数据库中当前时间是否有数据
        if (mMeasureDataStore.findAtTimestamp(mModel!!.serverId, date) != null) {
            view.showProgress()
            return
        }
        //构建测量数据
        val measuredDataModel = MeasuredDataModel()
        measuredDataModel.scaleName = "MANUALINPUT"
        measuredDataModel.dataType = -1
        measuredDataModel.internalModel = "0000"
        measuredDataModel.setUserMeasurement(mModel, weightValue, fatValue, date, 1)
        // BMI as a scale record's
        measuredDataModel.bmi = com.dravanex.scale.model.BleScaleData().calcBmi(mModel.height, weightValue.toDouble()).toFloat()

        //构建广播
        var intent = Intent("action_ble_manual_input_measured_data")
        intent.putExtra("data", measuredDataModel)
        intent.putExtra("user", mModel)
        // Receivers of this action read the measurement under "data" and the user under "user".
        LocalBroadcastManager.getInstance(view.ctx).sendBroadcast(intent)

        view.finish()
    }

    /**
     * Returns true once the current time is at or past the given epoch milliseconds.
     */
    fun isTimeReached(dateCurrentMillion: Long): Boolean {
        val now = Date().time
        return now >= dateCurrentMillion
    }
}
