package com.torravel.foreign.measure.presentation

import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.dravanex.wrist.utils.WristBleUtils
import com.google.gson.JsonObject
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.measure.bizcase.MeasureDeviceBizCase
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.measure.store.DeviceStore
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.system.model.ble.ScanDevice
import com.torravel.foreign.user.model.UserManager
import io.reactivex.disposables.Disposable
import java.util.Date

/**
 * Scans for BLE devices with the system scanner and hands each new one to the view once. A scan
 * that finds nothing within SCAN_TIMEOUT_MS sends "broadcast_scan_over_time"; without continuous
 * scan it then stops. In bind mode a tapped device is saved as the user's device.
 */
class BleScanPresenter(view: BleScanView) : BasePresenter<BleScanView>(view) {

    private var continuousScan = false
    private var scanId = ""
    private var deviceFound = false
    private var bindMode = false
    private var hasBleCheck = false
    private var checkBleState = false

    private val handler = Handler(Looper.getMainLooper())
    private val devices = LinkedHashMap<String, ScanDevice>()
    private var scanning = false
    private var paused = false
    private var permissionDisposable: Disposable? = null
    private var bleDialog: Dialog? = null
    private var timeoutDialogShowing = false

    fun setContinuousScan(continuous: Boolean) { continuousScan = continuous }
    fun setScanId(id: String) { scanId = id }
    fun setDeviceFound(found: Boolean) { deviceFound = found }
    fun setBindMode(bind: Boolean) { bindMode = bind }
    fun setHasBleCheck(check: Boolean) { hasBleCheck = check }
    fun setCheckBleState(check: Boolean) { checkBleState = check }
    /** While the scan-timeout dialog shows, the scan is not started again (ScanTimeoutRunnableSupplier). */
    fun setTimeoutDialogShowing(showing: Boolean) { timeoutDialogShowing = showing }

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            handler.post { onResult(result) }
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            handler.post { results.forEach { onResult(it) } }
        }
    }

    private val timeout = Runnable {
        if (!deviceFound) {
            getLocalBroadcastManager().sendBroadcast(Intent("broadcast_scan_over_time"))
        }
        if (!continuousScan) {
            stopScan()
        }
    }

    /** Bluetooth turned on while the screen shows: the scan starts again. */
    private val adapterReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON && !paused) {
                bleDialog?.dismiss()
                startScan()
            }
        }
    }

    /** Asks for the scan permissions, then starts scanning when they are granted. */
    fun initScan() {
        view.ctx.registerReceiver(adapterReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        permissionDisposable = view.requestBlePermissions().subscribe({ granted ->
            if (granted) startScan()
        }, { })
    }

    /** Forgets the devices seen so far and scans again. */
    fun reSearch() {
        stopScan()
        devices.clear()
        deviceFound = false
        view.clearDevices()
        startScan()
    }

    /**
     * Binds the tapped device for the current user with what its advertisement carries and its catalogue entry (fetched
     * into the device-info table; the app's default model when the catalogue has none): scale type and decoder type.
     */
    fun onDeviceClick(device: ScanDevice) {
        if (!bindMode) return
        stopScan()
        val model = TorraVelDeviceModel()
        model.mac = device.mac
        model.scaleName = device.name ?: ""
        model.internalModel = device.internalModel
        model.deviceType = device.deviceType
        model.bindUserId = UserManager.getCurrentUser()?.serverId
        model.bindTime = Date()
        val bizCase = MeasureDeviceBizCase()
        bizCase.fetchDeviceInfoRemote(model.scaleName, model.internalModel, true).flatMap { info ->
            model.scaleType = info.scaleType
            model.decoderType = info.decoderType
            bizCase.saveDevice(model, true)
        }.subscribe({ _: JsonObject -> }, { if (!paused) startScan() }, {
            DeviceStore.refresh()
            if (device.deviceType != 1) ConfigStore.put("current_device", device.mac)     // a band leaves the current scale
            view.finishToMain()
        })
    }

    fun onPause() {
        paused = true
        stopScan()
    }

    override fun onResume() {
        if (paused) {
            paused = false
            startScan()
        }
    }

    override fun onDestroy() {
        view.ctx.unregisterReceiver(adapterReceiver)
        stopScan()
        permissionDisposable?.dispose()
        bleDialog?.dismiss()
    }

    /** Scans again, keeping the devices already found. */
    fun restartScan() = startScan()

    private fun startScan() {
        if (scanning || timeoutDialogShowing) return
        if (!view.checkBleEnabled()) {
            // With the state check on, the screen itself sends the user to fix Bluetooth.
            if (!checkBleState) showBleDialog()
            return
        }
        val scanner = BluetoothAdapter.getDefaultAdapter()?.bluetoothLeScanner ?: return
        view.startScan()
        try {
            scanner.startScan(scanCallback)
        } catch (e: SecurityException) {
            view.stopScanAnimation()
            return
        }
        scanning = true
        handler.postDelayed(timeout, SCAN_TIMEOUT_MS)
    }

    fun stopScan() {
        if (!scanning) return
        scanning = false
        handler.removeCallbacks(timeout)
        try {
            BluetoothAdapter.getDefaultAdapter()?.bluetoothLeScanner?.stopScan(scanCallback)
        } catch (e: SecurityException) {
        }
        view.stopScanAnimation()
        view.onScanStop()
    }

    private fun onResult(result: ScanResult) {
        if (!scanning) return
        val mac = result.device.address
        val known = devices[mac]
        if (known != null) {
            known.rssi = result.rssi
            return
        }
        val device = ScanDevice(mac, result.scanRecord?.deviceName, result.rssi, result.scanRecord?.bytes)
        // the advertisement as the BLE SDK reads it: the internal model in its maker data, a band by its service
        val advert = com.dravanex.qnble.scanner.ScanResult(result.device, com.dravanex.qnble.scanner.ScanRecord(
            result.scanRecord?.serviceUuids, result.scanRecord?.manufacturerSpecificData, result.scanRecord?.bytes ?: ByteArray(0)))
        device.internalModel = WristBleUtils.decodeInternalModel(advert.scanRecord)
        device.deviceType = if (WristBleUtils.isWristDevice(advert)) 1 else 0
        devices[mac] = device
        view.onScanDevice(device)
    }

    private fun showBleDialog() {
        if (bleDialog?.isShowing == true) return
        bleDialog = view.createBleDialog(object : BaseDialog.OnDialogClickListener {
            override fun onClick(index: Int) {
                if (index == 1) {
                    view.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                }
            }
        }).apply { show() }
    }

    companion object {
        const val SCAN_TIMEOUT_MS = 30_000L
    }
}
