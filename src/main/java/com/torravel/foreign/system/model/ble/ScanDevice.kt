package com.torravel.foreign.system.model.ble

/** A BLE device seen in a scan: its address, advertised name, signal strength and raw advertisement. */
data class ScanDevice(
    val mac: String,
    val name: String?,
    var rssi: Int,
    var scanRecord: ByteArray? = null
)
