package com.torravel.foreign.measure.ble

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import blecheck.BleStateChecker
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable

object BleCheckHelper {

    /** True when a BLE scan can start now. */
    @JvmStatic
    fun isBleReady(context: Context): Boolean = BleStateChecker.getState(context) == BleStateChecker.READY

    /** Asks for the permissions a BLE scan needs on this Android version; emits whether all were granted. */
    @JvmStatic
    fun requestPermissions(activity: Activity): Observable<Boolean> {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        return RxPermissions(activity).request(*permissions)
    }
}
