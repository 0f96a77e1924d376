/*
 * Produces the Runnable that runs when the scan timeout fires: it logs a device_scan_timeout
 * analytics event, stops the scan and shows the timeout dialog, and dismissing that dialog
 * restarts the scan.
 */
package com.torravel.foreign.measure.presentation

import com.torravel.foreign.firebaseutil.AnalyticsUtil as FirebaseUtils
import com.torravel.foreign.measure.ble.BleDialogs
import logging.LogUtils

class ScanTimeoutRunnableSupplier(
    private val view: BleScanView,
    private val presenter: BleScanPresenter
) :
    () -> Runnable {
    override fun invoke(): Runnable {
        return Runnable {
            onScanTimeout(
                view,
                presenter
            )
        }
    }

    companion object {
        private fun onScanTimeout(view: BleScanView, presenter: BleScanPresenter) {
            LogUtils.log("没有扫描到任何设备,弹出对话框")
            FirebaseUtils.logEvent(
                view.ctx,
                "device_scan_timeout"
            )
            presenter.stopScan()
            // The flag is set before the dialog appears and cleared on dismissal before the
            // restart, so the presenter can tell while the timeout dialog is up.
            presenter.setTimeoutDialogShowing(true)

            BleDialogs.showScanTimeoutDialog(view.ctx)
                .setOnDismissListener { dialogInterface ->
                    presenter.setTimeoutDialogShowing(false)
                    presenter.restartScan()
                }
        }
    }
}
