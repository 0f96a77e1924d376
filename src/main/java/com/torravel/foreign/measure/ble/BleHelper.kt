/*
 * Checks whether Bluetooth is on and, if it is off, asks the user through the system enable
 * dialog. request adds a headless fragment to the activity once and reuses it by tag. That
 * fragment starts the dialog and turns its result into a single emission. The activity must be a
 * FragmentActivity.
 */
package com.torravel.foreign.measure.ble

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Bluetooth on/off: checks it, and asks the user to turn it on (emits true once it is on). */
object BleHelper {

    private const val TAG = "ble_enable_requester"

    @JvmStatic
    fun isEnabled(context: Context): Boolean {
        // A missing service or adapter counts as off.
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        return manager?.adapter?.isEnabled == true
    }

    @JvmStatic
    fun request(activity: Activity): Observable<Boolean> {
        if (isEnabled(activity)) {
            return Observable.just(true)
        }
        val fm = (activity as FragmentActivity).supportFragmentManager
        val fragment = fm.findFragmentByTag(TAG) as? EnableFragment
            ?: EnableFragment().also { fm.beginTransaction().add(it, TAG).commitNow() }
        return fragment.request()
    }

    class EnableFragment : Fragment() {
        private var subject: PublishSubject<Boolean>? = null

        fun request(): Observable<Boolean> {
            val s = PublishSubject.create<Boolean>()
            subject = s
            @Suppress("DEPRECATION")
            startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 43)
            return s
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // A result with no pending request is ignored, and clearing the subject first gives
            // each request at most one answer.
            val s = subject ?: return
            subject = null
            s.onNext(resultCode == Activity.RESULT_OK)
            s.onComplete()
        }
    }
}
