package com.torravel.foreign.system.model.ble

/** A BLE device seen in a scan: its address, advertised name, signal strength and raw advertisement. */
data class ScanDevice(
    val mac: String,
    val name: String?,
    var rssi: Int,
    var scanRecord: ByteArray? = null
) {
    /** What the advertisement carries: the device's internal model, and its device type (1 a band, 0 a scale). */
    var internalModel: String = ""
    var deviceType: Int = 0
}
