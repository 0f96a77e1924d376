package com.torravel.foreign.measure.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dravanex.heightscale.ble.HeightScaleBle
import com.dravanex.qnheightdecoder.ble.BroadcastHeightManager
import com.dravanex.qnheightdecoder.ble.HeightBleServiceManager
import com.dravanex.qnheightdecoder.model.HeightUser
import com.dravanex.scale.ble.QNScaleBleServiceManager
import com.dravanex.scale.model.BleScale
import com.dravanex.scale.model.BleUser
import com.dravanex.scale.model.ScaleMeasuredBean
import com.dravanex.scale.wsp.ble.NewWspServiceManager
import com.dravanex.scale.wsp.ble.WspBleApi
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult
import com.torravel.foreign.domain.user.repositoryImpl.ScaleUserInfoRepositoryImpl
import model.ScaleUserInfo
import com.torravel.foreign.domain.measure.repository.DeviceRepository
import com.torravel.foreign.measure.ble.BleHelper
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.store.MeasuredDataStore
import com.torravel.foreign.user.model.UserManager
import o00O0Ooo.ScaleBroadcastAction
import heightscale.HeightScaleConstants
import util.HeightUtils
import velderel.HeightMeterConstants

/** Measure state that lives as long as the main screen: weighing on the current BLE scale. */
object MeasureHelper {

    /** Sent once a scale reading is saved for the current user. */
    const val ACTION_LATEST_MEASURED_DATA_UPDATE = "action_latest_measured_data_update"

    private var context: Context? = null

    /** The scale's final reading: saved for the current user and uploaded; the measure tab then reloads (on ACTION_LATEST_MEASURED_DATA_UPDATE). */
    private val resultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bean = intent.getSerializableExtra(ScaleBroadcastAction.EXTRA_MEASURED_DATA) as? ScaleMeasuredBean ?: return
            val user = UserManager.currentUser() ?: return
            val device = DeviceRepository().currentDevice
            val md = MeasuredDataModel()
            md.processMeasurement(bean.data, user)
            md.scaleName = device?.scaleName ?: ""
            md.internalModel = device?.internalModel ?: ""
            // saved, then (MeasureStore.UploadSubscriber) uploaded and handed to the switched-on services
            MeasuredDataStore.saveMeasuredData(host?.get() ?: context, md)
        }
    }

    /** The screen the tab runs in: the dialog that splits stored readings among users shows over it. */
    private var host: java.lang.ref.WeakReference<Context>? = null

    /** Readings the scale kept while no phone was linked: split among the family users (StorageUtils). */
    private val storedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            @Suppress("UNCHECKED_CAST")
            val beans = intent.getSerializableExtra(ScaleBroadcastAction.EXTRA_STORE_DATAS) as? ArrayList<ScaleMeasuredBean> ?: return
            StorageUtils.onReceivedStoredStoredData(beans, host?.get() ?: context)
        }
    }

    /** A Wi-Fi (WSP) scale gave the user a slot: kept as the user's scale user, to visit next time and to upload. */
    private val registerReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val result = intent.getSerializableExtra(ScaleBroadcastAction.EXTRA_USER_REGISTER_DATA) as? UserRegisterResult ?: return
            if (result.result != 1) return
            val device = DeviceRepository().currentDevice ?: return
            val user = UserManager.currentUser() ?: return
            ScaleUserInfoRepositoryImpl.save(ScaleUserInfo().apply {
                userId = user.serverId.toString()
                mac = device.mac
                index = result.userIndex
                key = result.userKey
                isHasUpload = false
            })
        }
    }

    /** The user's slot on the Wi-Fi scale was visited: the user's latest weight is written back so the scale knows them. */
    private val visitReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!intent.getBooleanExtra(ScaleBroadcastAction.EXTRA_ON_SYNC_USER_RESULT, false)) return
            val user = UserManager.currentUser() ?: return
            val last = MeasuredDataStore.findLatestWithWeightOnly(user.serverId) ?: return
            if (DeviceRepository().currentDevice?.decoderType == BleScale.TYPE_OLD) WspBleApi.sendValue(context, last.weight.toDouble())
            else NewWspServiceManager.getInstance(context).updateUserWeight(last.weight.toDouble())
        }
    }

    /** Connects the current scale (when Bluetooth is on and a BLE scale is bound) and waits for its readings. */
    fun start(context: Context) {
        val device = DeviceRepository().currentDevice ?: return
        if (device.deviceType == 1 || !BleHelper.isEnabled(context)) return
        val user = UserManager.currentUser() ?: return
        host = java.lang.ref.WeakReference(context)
        if (this.context == null) {
            this.context = context.applicationContext
            // The scale SDK runs the app's impedance and eight-electrode adjusters on each final reading.
            val adjust = resistance.ScaleResistanceAdjustImpl()
            com.dravanex.scale.config.BleScaleConfigManager.getInstance().resistanceAdjust = adjust
            com.dravanex.scale.config.BleScaleConfigManager.getInstance().eightElectrodesAdjust = adjust
            LocalBroadcastManager.getInstance(context.applicationContext).registerReceiver(resultReceiver,
                IntentFilter(ScaleBroadcastAction.BROADCAST_GET_REAL_TIME_DATA))
            LocalBroadcastManager.getInstance(context.applicationContext).registerReceiver(storedReceiver,
                IntentFilter(ScaleBroadcastAction.BROADCAST_GET_STORE_DATA))
            LocalBroadcastManager.getInstance(context.applicationContext).registerReceiver(registerReceiver,
                IntentFilter(ScaleBroadcastAction.BROADCAST_GET_USER_REGISTER_DATA))
            LocalBroadcastManager.getInstance(context.applicationContext).registerReceiver(visitReceiver,
                IntentFilter(ScaleBroadcastAction.BROADCAST_ON_SYNC_USER_INFO_COMPLETE))
        }
        if (device.scaleName == HeightMeterConstants.DEVICE_NAME) {
            // A height meter (internal model as util.HeightUtils reads it: 0002 advertising only, 0001 Bluetooth, else dual-mode)
            val heightUser = HeightUser(device.mac, user.gender, user.serverId.toString()).apply {
                model = device.internalModel
                deviceType = if (device.internalModel == "0001") 0 else HeightUtils.DEVICE_TYPE_DUAL
            }
            if (device.internalModel == "0002") BroadcastHeightManager.getInstance(context).start(heightUser, false)
            else HeightBleServiceManager.getInstance(context).onStart(heightUser)
            return
        }
        // The scale's catalogue entry (the app's default scale model when the catalogue has none)
        val info = com.torravel.foreign.measure.mapper.DeviceInfoMapper()
            .transform(com.torravel.foreign.domain.measure.repository.DeviceInfoRepository().findByScaleAndModel(device.scaleName, device.internalModel))
            ?: com.torravel.foreign.measure.model.DeviceInfoModel.createDefault(device.scaleName, device.internalModel)
        val scale = BleScale().apply {
            mac = device.mac
            name = device.scaleName
            modelId = device.internalModel
            bleType = device.decoderType?.takeIf { it > 0 } ?: BleScale.TYPE_QN
            // 127 eight electrodes, 135 switchable body-fat mode
            scaleType = info.scaleType
            // The body-fat method: the one of the user's last record on this model, else the scale's catalogue entry's.
            method = com.torravel.foreign.measure.presentation.AdjustMethodResolver.adjustMethod(info.resolveMethod(), user, device.internalModel)
        }
        val bleUser = BleUser().apply {
            userId = user.serverId.toString()
            height = user.height
            gender = user.gender
            birthday = user.birthday
        }
        if (device.scaleName == HeightScaleConstants.DEVICE_NAME_HS || device.scaleName == HeightScaleConstants.DEVICE_NAME_HS2) {
            HeightScaleBle.startMeasure(context, scale, bleUser)
            return
        }
        if (device.deviceType == 2) {
            // A Wi-Fi scale (TorraVelDeviceModel.isWifiScale) weighs over BLE by the WSP protocol: the user's slot on it
            // is visited when the app knows it, else a new slot is registered under a fresh consent code.
            val slot = ScaleUserInfoRepositoryImpl.findByUserIdAndMac(bleUser.userId, device.mac)
            bleUser.userIndex = slot?.index ?: 0
            bleUser.length = slot?.key ?: (1000..9999).random()
            bleUser.currency = if (slot != null) 1 else 0
            // users removed on the server lose their slots on this scale at this link
            com.dravanex.scale.config.VisitUserCache.getInstance().visitUsers = ScaleUserCache.getVisitUsers(device.mac)
            ScaleUserCache.removeUser(device.mac)
            if (scale.bleType == BleScale.TYPE_OLD) {
                // a scale of the older WSP protocol (the catalogue's decoder type): no slot is -1, the code goes as the
                // user key, and a new slot is given the user's data
                bleUser.userIndex = slot?.index ?: -1
                bleUser.userKey = bleUser.length
                bleUser.setNeedsUserInfo(slot == null)
                WspBleApi.connect(context.applicationContext, scale, bleUser)
                return
            }
            NewWspServiceManager.getInstance(context.applicationContext).startConnect(context, scale, bleUser)
            return
        }
        QNScaleBleServiceManager.getInstance(context).startMeasure(scale, bleUser)
    }

    /** Called when the main screen is destroyed: drops the scale connection. */
    fun release() {
        val ctx = context ?: return
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(resultReceiver)
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(storedReceiver)
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(registerReceiver)
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(visitReceiver)
        host = null
        QNScaleBleServiceManager.getInstance(ctx).onDestroy()
        HeightBleServiceManager.getInstance(ctx).disconnect()
        BroadcastHeightManager.getInstance(ctx).release()
        HeightScaleBle.stop(ctx)
        NewWspServiceManager.getInstance(ctx).release()
        WspBleApi.disconnect(ctx)
        context = null
    }
}
