package debuglog

/** Asked to send the collected BLE debug log to the backend. */
interface BleDebugCallback {
    fun uploadBleLog()
}
