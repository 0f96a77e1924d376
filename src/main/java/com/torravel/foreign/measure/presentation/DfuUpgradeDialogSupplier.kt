/*
 * Builds the message dialog shown when a device is in DFU mode, and wires its two buttons to the
 * presenter.
 */
package com.torravel.foreign.measure.presentation

import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.MessageDialog

class DfuUpgradeDialogSupplier(
    private val view: BleScanView,
    private val presenter: BleScanPresenter
) :
    () -> BaseDialog {
    /**
     * Creates a new dialog on each call, using the view's current context.
     */
    override fun invoke(): BaseDialog {
        return MessageDialog.Builder()
            .setMessage("有设备处于DFU模式，需要完成升级！")
            .setButtonTexts("取消", "确定")
            .setContext(
                view.getContext()
            )
            .setOnButtonClickListener { whichButton ->
                // button 0 is the cancel button
                if (whichButton == 0) {
                    // Cancel only clears the presenter's pending-upgrade flag, so no upgrade
                    // starts.
                    presenter.setDfuUpgradePending(false)
                } else if (presenter.mOTADevice != null) {
                    val scanResult = presenter.mOTADevice!!
                    val deviceModel = kotlin.run { scanResult.mac }
                    presenter.startDfuUpgrade(deviceModel)
                }
            }
            .build()
    }
}
