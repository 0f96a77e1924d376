package com.torravel.foreign.measure.store

import com.torravel.foreign.measure.bizcase.MeasureDeviceBizCase
import com.torravel.foreign.measure.model.TorraVelDeviceModel

/** The devices bound under the current account, read again on refresh (after a bind, an unbind or a log-out). */
object DeviceStore {
    private var devices: List<TorraVelDeviceModel>? = null

    fun refresh() {
        devices = MeasureDeviceBizCase().listLocalDevices(true) ?: emptyList()
    }

    private fun list(): List<TorraVelDeviceModel> {
        if (devices == null) refresh()
        return devices!!
    }

    /** The account has at least one bound device. */
    fun hasAccountDevice(): Boolean = list().isNotEmpty()

    fun hasBindDevice(): Boolean = hasAccountDevice()
}
