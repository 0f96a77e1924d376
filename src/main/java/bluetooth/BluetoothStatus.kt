package bluetooth

import android.bluetooth.BluetoothAdapter

/** Whether the phone's Bluetooth adapter is present and switched on. */
object BluetoothStatus {
    @JvmStatic
    fun isEnabled(): Boolean = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
}
