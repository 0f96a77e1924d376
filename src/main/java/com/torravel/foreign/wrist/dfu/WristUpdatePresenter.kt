/*
 * Drives a wristband firmware update through the Nordic DFU library and passes its progress to a
 * WristUpdateView. startUpdate builds a DfuServiceInitiator from the MAC address, device name and
 * zip path, then launches WristOTAService. The anonymous progress listener is registered in
 * onStart and unregistered in onStop, and it turns library callbacks into view calls. The
 * hasComplete flag is shared across those callbacks: it is cleared when a process starts and set
 * shortly after completion, and it decides whether later disconnects and errors report a failure.
 */
package com.torravel.foreign.wrist.dfu

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.torravel.foreign.base.BasePresenter
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import logging.LogUtils as LogUtil

/**
 * 手环固件升级的presenter
 */

class WristUpdatePresenter constructor(view: WristUpdateView) : BasePresenter<WristUpdateView>(view) {

    private val TAG= "WristUpdatePresenter"  //标识
    /**
     * Written only by the listener: reset in onDfuProcessStarting and set inside the delayed
     * completion runnable, so it stays false for the first 200 ms after onDfuCompleted.
     */
    var hasComplete=false

    override fun onStart() {
        super.onStart()
        // Property initializers run at construction, so the listener declared below is already
        // non-null here. Registering before startUpdate lets early callbacks reach the view.
        DfuServiceListenerHelper.registerProgressListener(view.ctx, mDfuProgressListener)
    }

    private val mDfuProgressListener = object :DfuProgressListenerAdapter(){
        override fun onDeviceConnecting(deviceAddress: String) {

        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            hasComplete=false
            view.onDfuStarting()
        }

        override fun onEnablingDfuMode(deviceAddress: String) {
        }

        override fun onProgressChanged(
            deviceAddress: String,
            percent: Int,
            speed: Float,
            avgSpeed: Float,
            currentPart: Int,
            partsTotal: Int
        ) {
            // The library's percent is forwarded unchanged; the speed and part counts are ignored.
            view.setProgress(percent)
        }

        override fun onFirmwareValidating(deviceAddress: String) {

        }

        override fun onDeviceDisconnecting(deviceAddress: String) {
            if (hasComplete){
                view.onUpdateFailed()
            }
        }

        override fun onDfuAborted(deviceAddress: String) {
            view.onUpdateFailed()
        }

        override fun onDfuCompleted(deviceAddress: String) {
            // Posting to the main looper runs the view and notification calls on the UI thread,
            // 200 ms after the library reports completion.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(object : Runnable{
                override fun run() {
                    view.onUpdateSuccess()
                    hasComplete=true;
                    val systemService = view.ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    systemService.cancel(283) // 取消dfu升级的通知信息。
                }
            },200)
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            LogUtil.logError(TAG,"error:" +error +";message:" +message);
            // Once completion has been handled, errors are only logged and the view is not told of
            // a failure.
            if (!hasComplete) {
                view.onUpdateFailed()
            }
        }

    }

    fun startUpdate(mac:String,name:String,filePath:String){
        // True only below API 23, and this value is what enables packet receipt notifications.
        val disableNotification = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
        val starter = DfuServiceInitiator(mac)
            .setDeviceName(name)
            .setKeepBond(false)
            .setForceDfu(false)
            .setPacketsReceiptNotificationsEnabled(disableNotification)
            .setPacketsReceiptNotificationsValue(12)
            .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
        // The Uri is null, so the library reads the firmware zip from filePath.
        starter.setZip(null as Uri?,filePath)
        starter.start(view.ctx, WristOTAService::class.java)
    }


    fun onStop(){
        // Undoes the onStart registration; without it, the listener keeps holding view.ctx.
        DfuServiceListenerHelper.unregisterProgressListener(view.ctx, mDfuProgressListener)
    }

}
