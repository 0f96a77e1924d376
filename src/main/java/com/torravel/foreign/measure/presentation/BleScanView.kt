/*
 * Callbacks that BleScanPresenter drives: checking Bluetooth, requesting permissions, starting and
 * stopping the scan UI, showing found devices and building the Bluetooth dialog.
 */
package com.torravel.foreign.measure.presentation

import android.app.Dialog
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.system.model.ble.ScanDevice
import io.reactivex.Observable

interface BleScanView : BasePresenter.View {
    fun checkBleEnabled(): Boolean
    fun clearDevices()
    fun stopScanAnimation()
    fun startScan()
    fun createBleDialog(dialogButtonClickListener: BaseDialog.OnDialogClickListener): Dialog
    /**
     * The presenter starts scanning only on true.
     */
    fun requestBlePermissions(): Observable<Boolean>
    fun finishToMain()
    fun onScanDevice(scanDevice: ScanDevice)
    fun onScanStop()
}
