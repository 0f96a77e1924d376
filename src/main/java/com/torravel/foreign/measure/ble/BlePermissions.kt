/*
 * Picks, checks and requests the Bluetooth permission set for an Activity or Fragment. Each of the
 * four permission functions chooses between two fixed sets by the result of
 * ener0Oenerenero_2.enerOenerOOo on the host's context. When it returns true, the set is
 * BLUETOOTH_SCAN, BLUETOOTH_CONNECT and BLUETOOTH_ADVERTISE; otherwise it is BLUETOOTH,
 * BLUETOOTH_ADMIN and both location permissions. Each request lists exactly the set its matching
 * check tests, so a caller can check, request on false, and check again.
 */
package com.torravel.foreign.measure.ble

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.dravanex.qnble.utils.ener0Oenerenero_2
import io.reactivex.Observable

/**
 * These functions are extension members of this object, so callers bring them into scope with
 * with(BlePermissions) or by importing each member, such as
 * BlePermissions.hasActivityBlePermissions.
 */
object BlePermissions {

    fun Activity.hasActivityBlePermissions(): Boolean {
        // Uses baseContext for the branch test, while the permission checks themselves receive the
        // Activity.
        return if (ener0Oenerenero_2.enerOenerOOo(baseContext)) {
            // The && chain short-circuits, so checking stops at the first permission not granted,
            // and the result is true only when all three are held.
            PermissionHelper.isActivityPermissionGranted(this, Manifest.permission.BLUETOOTH_SCAN) &&
                PermissionHelper.isActivityPermissionGranted(this, Manifest.permission.BLUETOOTH_CONNECT) &&
                PermissionHelper.isActivityPermissionGranted(this, Manifest.permission.BLUETOOTH_ADVERTISE)
        } else {
            // All four must be held; holding only the two location permissions, for example, still
            // yields false.
            PermissionHelper.isActivityPermissionGranted(this, Manifest.permission.BLUETOOTH) &&
                PermissionHelper.isActivityPermissionGranted(this, Manifest.permission.BLUETOOTH_ADMIN) &&
                PermissionHelper.isActivityPermissionGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION) &&
                PermissionHelper.isActivityPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    fun Fragment.hasFragmentBlePermissions(): Boolean {
        // Branches on the Fragment's own context, the counterpart of baseContext in the Activity
        // version.
        return if (ener0Oenerenero_2.enerOenerOOo(context)) {
            PermissionHelper.isFragmentPermissionGranted(
                this,
                Manifest.permission.BLUETOOTH_SCAN
            ) &&
                PermissionHelper.isFragmentPermissionGranted(
                    this,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) &&
                PermissionHelper.isFragmentPermissionGranted(
                    this,
                    Manifest.permission.BLUETOOTH_ADVERTISE
                )
        } else {
            PermissionHelper.isFragmentPermissionGranted(this, Manifest.permission.BLUETOOTH) &&
                PermissionHelper.isFragmentPermissionGranted(
                    this,
                    Manifest.permission.BLUETOOTH_ADMIN
                ) &&
                PermissionHelper.isFragmentPermissionGranted(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) &&
                PermissionHelper.isFragmentPermissionGranted(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
        }
    }

    /**
     * Returns PermissionHelper's Observable unchanged; what it emits and when is decided there,
     * and this function only picks the permission list.
     */
    fun Activity.requestActivityBlePermissions(): Observable<Boolean> {
        return if (ener0Oenerenero_2.enerOenerOOo(baseContext)) {
            PermissionHelper.requestActivityPermissions(
                this,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE
            )
        } else {
            // Asks for all four permissions in one call, matching the list that
            // hasActivityBlePermissions checks on this branch.
            PermissionHelper.requestActivityPermissions(
                this,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    /**
     * The Fragment counterpart of requestActivityBlePermissions, using the same two permission
     * lists.
     */
    fun Fragment.requestFragmentBlePermissions(): Observable<Boolean> {
        return if (ener0Oenerenero_2.enerOenerOOo(context)) {
            PermissionHelper.requestFragmentPermissions(
                this,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE
            )
        } else {
            PermissionHelper.requestFragmentPermissions(
                this,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    /**
     * Branches on the same condition as the permission checks, calling enerDalteTix or
     * enerSyvaNixO accordingly.
     */
    fun isBluetoothReady(context: Context): Boolean {
        // Takes a plain Context rather than being an extension, so it can be called without an
        // Activity or Fragment.
        return if (ener0Oenerenero_2.enerOenerOOo(context)) {
            ener0Oenerenero_2.enerDalteTix(context)
        } else {
            ener0Oenerenero_2.enerSyvaNixO(context)
        }
    }
}
