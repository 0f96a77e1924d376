/*
 * Two paths end the scan, and `showResult` lets only the first one through. One is the
 * `scanTimeout` runnable, which fails the scan. The other is the completion of a device save,
 * which succeeds. The receiver watches local `action_device_appear` broadcasts and saves the first
 * usable meter it hears. The `resultShown` and `binding` flags keep later broadcasts from starting
 * a second save or opening a second result screen. When the result screen returns, a `RE_SCAN`
 * answer runs `startScan` again and any other answer closes this screen.
 */
package com.torravel.foreign.measure.view.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dravanex.qnble.scanner.ScanManager
import com.dravanex.qnble.scanner.ScanResult
import com.enerplex.plus.R
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.measure.bizcase.MeasureDeviceBizCase
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.measure.store.DeviceStore
import com.torravel.foreign.user.model.UserManager
import util.HeightUtils
import velderel.HeightMeterConstants
import java.util.Date

/**
 * Looks for a height meter nearby: the first meter heard is bound for the user as the current device (the scan result
 * screen says so once it is saved); when none is saved within the scan time the result screen offers a re-scan.
 */
class BindHeightDeviceActivity : com.torravel.foreign.base.view.activity.BaseActivity() {

    /**
     * Bound to the main looper, so the timeout runs `showResult` on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set when the result screen opens and cleared by `startScan`. It blocks both the timeout and
     * late broadcasts after a result.
     */
    private var resultShown = false

    /**
     * True while a save is under way. Only a failed save clears it, so after an error the next
     * meter heard can be tried.
     */
    private var binding = false

    private val scanTimeout = Runnable { showResult(ScanHeightDeviceResultActivity.RESULT_FAILED) }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts that carry no `ScanResult` are ignored.
            val scanResult = intent.getParcelableExtra<ScanResult>("extra_device_appear") ?: return
            val internalModel = HeightUtils.decodeInternalModel(scanResult)
            // A result is skipped if its decoded internal model is empty, if a result is already
            // shown, or if a save is running.
            if (resultShown || binding || internalModel.isEmpty()) return
            binding = true
            val model = TorraVelDeviceModel()
            model.mac = scanResult.mac
            model.scaleName = HeightMeterConstants.DEVICE_NAME
            model.internalModel = internalModel
            model.deviceType = 3
            // Left null when there is no current user.
            model.bindUserId = UserManager.getCurrentUser()?.serverId
            model.bindTime = Date()
            // The `onNext` values are ignored. On completion the device store is refreshed before
            // the MAC is stored as `current_device`, and only then is success shown.
            MeasureDeviceBizCase().saveDevice(model, true).subscribe({ }, { binding = false }, {
                DeviceStore.refresh()
                ConfigStore.put("current_device", model.mac)
                showResult(ScanHeightDeviceResultActivity.RESULT_SUCCESS)
            })
        }
    }

    override val layoutResId: Int get() = R.layout.activity_bind_height_device

    override fun initView() {
        titleBar?.setTitle(getString(R.string.smart_height_device))
        titleBar?.setThemeColor(themeColor)
        // The receiver is registered before the scan starts, so an early appearance is not missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("action_device_appear"))
        startScan()
    }

    private fun startScan() {
        resultShown = false
        ScanManager.startScan(this, SCAN_ID, true)
        // Each scan posts its own timeout, and `showResult` removes it.
        handler.postDelayed(scanTimeout, SCAN_TIME)
    }

    private fun showResult(result: Int) {
        // The first of the timeout or a successful save wins; any later call returns here.
        if (resultShown) return
        resultShown = true
        handler.removeCallbacks(scanTimeout)
        ScanManager.stopScan(this, SCAN_ID)
        startActivityForResult(ScanHeightDeviceResultActivity.createIntent(this, result), REQUEST_RESULT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a `RE_SCAN` answer restarts the scan. Any other answer, including a null `data`
        // from Back, closes this screen.
        if (requestCode == REQUEST_RESULT && data?.getStringExtra("result") == "RE_SCAN") startScan() else finish()
    }

    override fun onDestroy() {
        // Timeout, scan and receiver are all released here so none outlives the screen.
        handler.removeCallbacks(scanTimeout)
        ScanManager.stopScan(this, SCAN_ID)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }

    companion object {
        private const val SCAN_ID = "BIND_HEIGHT_DEVICE_SCAN"
        /**
         * Scan time in milliseconds: 10 seconds.
         */
        private const val SCAN_TIME = 10_000L
        private const val REQUEST_RESULT = 1

        fun createIntent(context: Context): Intent = Intent(context, BindHeightDeviceActivity::class.java)
    }
}
