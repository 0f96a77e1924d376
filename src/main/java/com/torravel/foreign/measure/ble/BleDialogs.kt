package com.torravel.foreign.measure.ble

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import com.enerplex.plus.R
import com.torravel.foreign.other.widget.dialog.BaseDialog

/** Asks to switch Bluetooth on; button 0 is "cancel", button 1 is "open". */
fun buildBleDialog(context: Context, listener: BaseDialog.OnDialogClickListener): Dialog =
    AlertDialog.Builder(context)
        .setMessage(R.string.ble_dialog_message)
        .setNegativeButton(R.string.ble_dialog_cancel) { _, _ -> listener.onClick(0) }
        .setPositiveButton(R.string.ble_dialog_open) { _, _ -> listener.onClick(1) }
        .create()

object BleDialogs {

    /** Tells that the scan found no scale; shown at once, returned so the caller hears its dismissal. */
    @JvmStatic
    fun showScanTimeoutDialog(context: Context): Dialog =
        AlertDialog.Builder(context)
            .setMessage(R.string.global_dialog_scan_timeout)
            .setPositiveButton(R.string.sure, null)
            .show()
}
