/*
 * Presenter for the wristband settings screen: it builds the rows the view shows, sends taps on
 * them to the matching screens, checks the server for firmware updates and runs the unbind flow.
 * loadSettingItems fills the list from stored band info and preferences, then runs a silent
 * firmware check. That check is the only call in this class that sets hasUpdate to true, and an
 * upgrade tap is refused while hasUpdate is false, so the list should be loaded before the upgrade
 * row is used. connected, hasUpdate and the recognition flag are kept here and changed through
 * setters. Unbinding ends in onUnbindSuccess or onUnbindFailure, and both clear the binding on the
 * phone and close the page.
 */
package com.torravel.foreign.wrist.mvp.presenter.impl

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.enerplex.plus.R
import com.torravel.foreign.base.DefaultSubscriber as NetSubscriber
import com.torravel.foreign.domain.measure.repository.DeviceInfoRepository
import com.torravel.foreign.domain.measure.repository.DeviceRepository
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.measure.bizcase.MeasureDeviceBizCase as MeasureBizCase
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.other.toast.ToastUtils as ToastUtil
import com.torravel.foreign.other.widget.dialog.MessageDialog as ConfirmDialog
import com.torravel.foreign.user.model.UserManager as UserRepository
import com.torravel.foreign.wrist.api.impl.WristApiImpl
import com.torravel.foreign.wrist.bean.BraceletSettingHeadBean as ConnectedDeviceItem
import com.torravel.foreign.wrist.bean.BraceletSettingBodyBean as SettingItem
import com.torravel.foreign.wrist.bean.WristVersionBean
import com.torravel.foreign.wrist.dfu.WristUpdateActivity
import com.torravel.foreign.wrist.mvp.model.WristModel
import com.torravel.foreign.wrist.repositoryImpl.WristBandInfoRepositoryImpl as WristRepository
import com.torravel.foreign.wrist.ui.activity.CallReminderActivity
import com.torravel.foreign.wrist.ui.activity.HeartRateTestActivity
import com.torravel.foreign.wrist.ui.activity.NewAlarmClockActivity
import com.torravel.foreign.wrist.ui.activity.SetMoreActivity
import com.torravel.foreign.wrist.ui.activity.SetSedentaryActivity
import com.torravel.foreign.wrist.ui.activity.SmartReminderActivity
import com.torravel.foreign.wrist.ui.activity.WristSetGoalActivity
import com.torravel.foreign.wrist.util.WristLinkUtils as WristUtil
import com.torravel.foreign.base.BasePresenter as BaseP
import io.reactivex.Observable
import java.util.Date
import wristview.WristSettingView
import prefs.SpHelper as BandPreferences
import ixnoRia.StringUtils
import logging.Logger

/**
 * The base presenter holds the view; every toast, activity start and resource lookup here goes
 * through view.context.
 */
class WristSettingPresenterImpl(view: WristSettingView) : BaseP<WristSettingView>(view),
    WristSettingPresenter {

    /**
     * Asks the server for the newest firmware for this model and current version. needJump tells a
     * user's tap (true), which may open the update screen, from the silent check (false), which
     * only records whether an update exists.
     */
    private fun requestFirmwareUpdate(mac: String, internalModel: String, version: Int, needJump: Boolean) {
        mWristApi.getWristVersion("Yolanda", internalModel, version)
            .subscribe(object : NetSubscriber<WristVersionBean>() {
                override fun onNext(t: WristVersionBean) {
                    // The base subscriber's onNext runs first, before any of the handling below.
                    super.onNext(t)
                    Logger.log(TAG, "startOTA:$t")
                    val versionModel = t.versionInfo
                    // the answer is kept for the firmware row; the hub's own check (no jump) stops here
                    setHasUpdate(versionModel.downloadUrl != null)
                    if (!needJump) return
                    // A null download URL means the server offers nothing newer, so a tap only
                    // gets the already-updated toast.
                    if (versionModel.downloadUrl == null) {
                        ToastUtil.showToast(view.context, R.string.wrist_already_update)
                        return
                    }
                    val downUrl = versionModel.downloadUrl
                    // If the MAC or the URL is empty, the tap ends here with no message.
                    if (!TextUtils.isEmpty(mac) && !TextUtils.isEmpty(downUrl) && needJump) {
                        // The update screen gets the version code as text, the band's MAC, a fixed
                        // target name and the download URL.
                        view.context.startActivity(
                            WristUpdateActivity.newIntent(
                                view.context,
                                versionModel.versionCode.toString(),
                                mac,
                                "DfuTarg",
                                downUrl,
                                false
                            )
                        )
                    }
                }
            })
    }

    /**
     * Asks the user to confirm unbinding. On confirm, it loads the last synced device and gives
     * its MAC to the model, which reports back through onUnbindSuccess or onUnbindFailure.
     */
    fun showCancelBindDialog() {
        ConfirmDialog.Builder().setMessage(view.context.getString(R.string.wristbandRequestCancelBind))
            .setButtons(R.string.cancel, R.string.sure).setContext(view.context).setOnClickListener {
                // Index 1 is the second button, the confirm label, so cancel does nothing.
                if (it == 1) {
                    MeasureBizCase().lastDeviceSync.subscribe({
                        // No synced device means nothing is bound, so the user gets a toast and no
                        // unbind starts.
                        if (it == null) {
                            ToastUtil.showToast(view.context, view.context.getString(R.string.noBindDevice))
                            return@subscribe
                        }
                        // Only the MAC is copied; the model is given nothing else about the
                        // device.
                        val torraVelDeviceModel = TorraVelDeviceModel().apply {
                            mac = it.mac
                        }
                        mModel.loadDeviceInfo(torraVelDeviceModel)
                    }, {
                        Logger.log(TAG, "unBindWrist出错:${it.message}")
                    })
                }
            }.build().show()
    }

    /**
     * Sends a tap on a setting row, identified by its name string id, to its screen or action.
     */
    fun handleSettingClick(nameId: Int) {
        // Bluetooth must be on for every row, including the upgrade row.
        if (BluetoothAdapter.getDefaultAdapter().isEnabled.not()) {
            ToastUtil.showToast(view.context, view.context.getString(R.string.BLEPoweredOff))
            return
        }
        // The upgrade row is the only one allowed while the band is disconnected, because its
        // check goes through the server, not the band.
        if (connected.not() && nameId != R.string.wristbandSetEquipmentUpgrade) {
            ToastUtil.showToast(view.context, view.context.getString(R.string.unconnectedDevice))
            return
        }
        when (nameId) {
            R.string.goal_set -> {
                view.context.startActivity(WristSetGoalActivity.getIntent(view.context))
            }
            R.string.wristbandSetEquipmentUpgrade -> {
                // Throws if no user is logged in.
                val currentUser = UserRepository.getCurrentUser()!!
                val bandInfo = WristRepository.getWristBandInfo(currentUser.serverId)
                if (bandInfo == null) {
                    // With no stored band info, an empty version is passed, and checkState reads
                    // it as version 1.
                    checkState("", true)
                    return
                }
                // For example, a stored firmwareVersion of 12 becomes "12" and is parsed back to
                // 12 in checkState.
                checkState(bandInfo.firmwareVersion.toString(), true)
            }
            R.string.wristbandSetHeartRateTest -> {
                view.context.startActivity(HeartRateTestActivity.newIntent(view.context))
            }
            R.string.wristbandSetIncomingCall -> {
                view.context.startActivity(Intent(view.context, CallReminderActivity::class.java))
            }
            R.string.wristbandSetMore -> {
                view.context.startActivity(SetMoreActivity.newIntent(view.context))
            }
            R.string.wristbandSetSedentaryReminder -> {
                view.context.startActivity(SetSedentaryActivity.newIntent(view.context))
            }
            R.string.wristbandSetSmartAlarmReminders -> {
                view.context.startActivity(NewAlarmClockActivity.newIntent(view.context))
            }
            R.string.wristbandSetSmartReminders -> {
                view.context.startActivity(SmartReminderActivity.newIntent(view.context))
            }
            R.string.wristbandSetTakePictures -> {
                view.openCamera()
            }
        }
    }

    /**
     * Checks run in order. With no bound device, it returns, with an optional toast. When
     * hasUpdate is false, a tap (isJump) shows the already-updated toast and makes no network call;
     * the hub's own check on opening (isJump false) asks the server, whose answer sets hasUpdate.
     */
    fun checkState(version: String, isJump: Boolean, needToShowToast: Boolean = true) {
        if (mWrist == null) {
            if (needToShowToast) {
                ToastUtil.showToast(view.context, "您还没有绑定手环")
            }
            return
        }

        if (isJump && hasUpdate.not()) {
            ToastUtil.showToast(view.context, R.string.wrist_already_update)
            return
        }
        mWrist?.subscribe({
            // For example, a version of "" gives 1 and "12" gives 12; text that is not a number
            // makes parseInt throw inside this callback.
            val internalModel = if (it == null) "0001" else it.internalModel
            val toInt =
                if (TextUtils.isEmpty(version)) 1 else Integer.parseInt(version)
            requestFirmwareUpdate(it.mac, internalModel, toInt, isJump)
        }, {
            Logger.log(this.javaClass.simpleName, it)
        })
    }

    /**
     * A failed unbind still clears the binding on the phone, so the page closes just as it does on
     * success.
     */
    override fun onUnbindFailure(message: String?, mac: String) {
        Logger.log("onUnBindWristFailure", message)
        clearBindLocally(mac)
    }

    private val TAG = "BraceletSettingPresenterImpl"
    /**
     * Built on first use, the first time unbinding starts. It gets this presenter so it can call
     * the unbind callbacks.
     */
    private val mModel by lazy {
        WristModel(this@WristSettingPresenterImpl)
    }

    private val deviceInfoRepository: DeviceInfoRepository by lazy { DeviceInfoRepository() }

    /**
     * Builds the list in this order: the connected-device header, nine setting rows, then the
     * cancel-bind label as a plain string. Stored band info for serverId must exist, because the
     * !! throws otherwise.
     */
    fun loadSettingItems(serverId: Long) {
        val result = arrayListOf<Any>()
        val bandInfo = WristRepository.getWristBandInfo(serverId)
        // The stored device's scale name and internal model are used to look up a product name for
        // the header.
        val mWifiDeviceInfo = torraVelDeviceRepository.getWristDevice()
        val deviceInfo =
            deviceInfoRepository.findDeviceByScaleAndModel(mWifiDeviceInfo.scaleName, mWifiDeviceInfo.internalModel)
        // 连接设备item
        val connectedDeviceItem = ConnectedDeviceItem().apply {
            // If no product matches, the header shows a fixed default name.
            name = deviceInfo?.productName ?: "QN-Band"
            // The last sync time from the band info's timestamp is shown as day/month/year
            // hours:minutes inside the synchronized-data text.
            syncTime = StringUtils.formatResourceArgs(
                view.context, R.string.synchronizedData,
                DateUtils.formatWithPattern(Date(bandInfo!!.timestamp), "dd/MM/yyyy HH:mm")
            )
        }
        result.add(connectedDeviceItem)

        val settingList = mutableListOf<SettingItem>()
        val open = view.context.resources.getString(R.string.open)
        val unopend = view.context.resources.getString(R.string.unopened)
        val multiple = view.context.resources.getString(R.string.multiple)
        val heartRateTestAutomatic = view.context.resources.getString(R.string.heartRateTestAutomatic)
        val heartRateTestManual = view.context.resources.getString(R.string.heartRateTestManual)

        // settingItem
        val intelligentReminderIsOpen =
            BandPreferences.getInstance().getBoolean("key_intelligent_reminder", false)
        val alarmClockReminderIsOpen =
            BandPreferences.getInstance().getBoolean("key_wrist_alarm_open", false)
        val heartRateDetection =
            BandPreferences.getInstance().getInt("key_heart_rate_detection", 0)
        val callStatus = BandPreferences.getInstance().getBoolean("key_call_phone_status", false)
        val sedentaryStatus = BandPreferences.getInstance().getBoolean("key_wrist_set_sedentary_status", false)
        val recognition = BandPreferences.getInstance().getBoolean("key_wrist_recognition", true)

        // The line flags group the rows: goal and More start a group with a top line, and smart
        // reminders, wrist-lift and upgrade end one with a bottom line.
        settingList.apply {
            add(
                createSettingItem(
                    R.drawable.sedentary_reminder_image, R.string.wristbandSetSedentaryReminder, false, false, if (sedentaryStatus) open else unopend
                )
            )
            add(
                createSettingItem(
                    R.drawable.intelligent_alarm_clock_reminder_image, R.string.wristbandSetSmartAlarmReminders, false, false, if (alarmClockReminderIsOpen) open else unopend
                )
            )
            add(
                createSettingItem(
                    R.drawable.intelligent_reminder_image, R.string.wristbandSetSmartReminders, false, true, if (intelligentReminderIsOpen) open else unopend
                )
            )
            add(
                createSettingItem(
                    R.drawable.main_service_setgoals, R.string.goal_set, true, false, ""
                )
            )
            add(
                createSettingItem(
                    R.drawable.photograph_image, R.string.wristbandSetTakePictures, false, false, open
                )
            )
            // A stored value of 0 shows automatic; any other value shows manual.
            add(
                createSettingItem(
                    R.drawable.heart_rate_detection_image, R.string.wristbandSetHeartRateTest, false, false, if (heartRateDetection == 0) heartRateTestAutomatic else heartRateTestManual
                )
            )
            add(
                createSettingItem(
                    R.drawable.wrist_lift_identification_image, R.string.wristbandSetWristIsAlwaysBright, false, true, if (recognition) open else unopend
                )
            )
            add(
                createSettingItem(
                    R.drawable.more_image, R.string.wristbandSetMore, true, false, open
                )
            )
            add(
                createSettingItem(
                    R.drawable.device_upgrade_image, R.string.wristbandSetEquipmentUpgrade, false, true, ""
                )
            )
        }

        result.addAll(settingList)
        // The cancel-bind entry is added as a String, not as a SettingItem, so the view gets mixed
        // item types in one list.
        result.add(view.context.getString(R.string.wristbandCancelBind))

        view.showSettingItems(result)
        // Silent check with no toast and no jump: it only sets hasUpdate, ready for a later tap on
        // the upgrade row.
        checkState(bandInfo!!.firmwareVersion.toString(), false, false)
    }

    /**
     * Removes the MAC's binding through the link utility, tells listeners in this app that the
     * band is now disconnected, then closes the settings page.
     */
    private fun clearBindLocally(mac: String) {
        WristUtil.unbindMac(view.context, mac)

        // LocalBroadcastManager reaches only receivers in this process that are registered for
        // this action.
        LocalBroadcastManager.getInstance(view.context)
            .sendBroadcast(Intent("broadcast_refresh").putExtra("key_is_connect", false))
        view.closePage()
    }

    override fun onUnbindSuccess(mac: String) {
        clearBindLocally(mac)
    }

    /**
     * Wraps the row data in a SettingItem; rightStr is the status text on the right, and the empty
     * string shows none.
     */
    fun createSettingItem(
        imageId: Int,
        nameId: Int,
        showTopLine: Boolean,
        showBottomLine: Boolean,
        rightStr: String
    ): SettingItem {
        return SettingItem(imageId, nameId, showTopLine, showBottomLine, rightStr)
    }

    /**
     * Only passes the new switch state to the view; neither recognitionEnabled nor preferences are
     * changed here.
     */
    fun setWristSwitch(isWristSwitchOn: Boolean) {
        view.onWristRecognitionChanged(isWristSwitchOn)
    }

    private var syncing = false
    private var hasUpdate = false
    /**
     * Reads the same preference key and default (true) as the wrist-lift row in loadSettingItems.
     */
    private var recognitionEnabled = BandPreferences.getInstance().getBoolean("key_wrist_recognition", true)
    private var connected = false

    /**
     * Created once, on first use, and subscribed again on each checkState, so each check gets the
     * last synced device at that moment.
     */
    private val mWrist: Observable<TorraVelDeviceModel>? by lazy { MeasureBizCase().lastDeviceSync }

    private val mWristApi: WristApiImpl by lazy { WristApiImpl() }

    private val torraVelDeviceRepository: DeviceRepository by lazy { DeviceRepository() }

    fun setSyncing(isSyncing: Boolean) {
        syncing = isSyncing
    }

    fun setHasUpdate(isHasUpdate: Boolean) {
        hasUpdate = isHasUpdate
    }

    fun setRecognitionEnabled(recognitionEnabled: Boolean) {
        this.recognitionEnabled = recognitionEnabled
    }

    /**
     * setConnected and setConnectedState both write the same flag that handleSettingClick reads.
     */
    fun setConnected(isConnected: Boolean) {
        connected = isConnected
    }

    fun setConnectedState(connected: Boolean) {
        this.connected = connected
    }

    fun isConnected(): Boolean {
        return connected
    }

    fun isHasUpdate(): Boolean {
        return hasUpdate
    }

    fun isRecognitionEnabled(): Boolean {
        return recognitionEnabled
    }
}
