package com.torravel.foreign.measure.ble

import android.content.Context

object BleUtils {

    /** True when the phone's Bluetooth adapter is on. */
    fun isBluetoothEnabled(context: Context): Boolean = BleHelper.isEnabled(context)
}
