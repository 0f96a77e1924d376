package blecheck

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build

/**
 * What stops a BLE scan right now, as one state code: no adapter, missing Bluetooth permission
 * (Android 12+), Bluetooth off, missing location permission or location off (before Android 12).
 */
object BleStateChecker {
    const val READY = 0
    const val BLE_NOT_READY = 1
    const val BLE_DISABLED = 2
    const val GPS_DISABLED = 3
    const val NO_LOCATION_PERMISSION = 4
    const val NO_BLUETOOTH_PERMISSION = 5

    @JvmStatic
    fun getState(context: Context): Int {
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return BLE_NOT_READY
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!granted(context, Manifest.permission.BLUETOOTH_SCAN) || !granted(context, Manifest.permission.BLUETOOTH_CONNECT)) {
                return NO_BLUETOOTH_PERMISSION
            }
        }
        if (!adapter.isEnabled) {
            return BLE_DISABLED
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (!granted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                return NO_LOCATION_PERMISSION
            }
            if (!isLocationEnabled(context)) {
                return GPS_DISABLED
            }
        }
        return READY
    }

    /** Whether a location provider (GPS or network) is on. */
    fun isLocationEnabled(context: Context): Boolean {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    private fun granted(context: Context, permission: String): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
