package com.torravel.foreign.measure.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dravanex.scale.ble.QNScaleBleServiceManager
import com.dravanex.scale.model.BleScale
import com.dravanex.scale.model.BleUser
import com.dravanex.scale.model.ScaleMeasuredBean
import com.torravel.foreign.domain.measure.repository.DeviceRepository
import com.torravel.foreign.measure.ble.BleHelper
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.store.MeasuredDataStore
import com.torravel.foreign.service.service.MeasureUploadService
import com.torravel.foreign.user.model.UserManager
import o00O0Ooo.ScaleBroadcastAction

/** Measure state that lives as long as the main screen: weighing on the current BLE scale. */
object MeasureHelper {

    /** Sent once a scale reading is saved for the current user. */
    const val ACTION_LATEST_MEASURED_DATA_UPDATE = "action_latest_measured_data_update"

    private var context: Context? = null

    /** The scale's final reading: saved for the current user and uploaded; the measure tab then reloads. */
    private val resultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bean = intent.getSerializableExtra(ScaleBroadcastAction.EXTRA_MEASURED_DATA) as? ScaleMeasuredBean ?: return
            val user = UserManager.currentUser() ?: return
            val device = DeviceRepository().currentDevice
            val md = MeasuredDataModel()
            md.processMeasurement(bean.data, user)
            md.scaleName = device?.scaleName ?: ""
            md.internalModel = device?.internalModel ?: ""
            MeasuredDataStore.measuredDataDao.insert(MeasuredDataStore.modelMapper.toData(md))
            MeasureUploadService.start(context, md.userId)
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_LATEST_MEASURED_DATA_UPDATE))
        }
    }

    /** Connects the current scale (when Bluetooth is on and a BLE scale is bound) and waits for its readings. */
    fun start(context: Context) {
        val device = DeviceRepository().currentDevice ?: return
        if (device.deviceType == 1 || !BleHelper.isEnabled(context)) return
        val user = UserManager.currentUser() ?: return
        if (this.context == null) {
            this.context = context.applicationContext
            LocalBroadcastManager.getInstance(context.applicationContext).registerReceiver(resultReceiver,
                IntentFilter(ScaleBroadcastAction.BROADCAST_GET_REAL_TIME_DATA))
        }
        val scale = BleScale().apply {
            mac = device.mac
            name = device.scaleName
            modelId = device.internalModel
            bleType = device.decoderType?.takeIf { it > 0 } ?: BleScale.TYPE_QN
        }
        val bleUser = BleUser().apply {
            userId = user.serverId.toString()
            height = user.height
            gender = user.gender
            birthday = user.birthday
        }
        QNScaleBleServiceManager.getInstance(context).startMeasure(scale, bleUser)
    }

    /** Called when the main screen is destroyed: drops the scale connection. */
    fun release() {
        val ctx = context ?: return
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(resultReceiver)
        QNScaleBleServiceManager.getInstance(ctx).onDestroy()
        context = null
    }
}
