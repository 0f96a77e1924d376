/*
 * Requests runtime permissions through a headless RequestFragment and turns the result callback
 * into an Observable of one Boolean. request() returns just(true) when every permission is already
 * held. Otherwise it reuses the fragment under TAG or adds a new one, then asks through it. The
 * fragment keeps one pending PublishSubject, emits whether all were granted, and completes.
 */
package com.torravel.foreign.measure.ble

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Asks for runtime permissions and emits true once all are granted, false otherwise.
 * The request runs through a headless fragment so the result comes back as an Observable.
 */
object PermissionRequester {

    private const val TAG = "permission_requester"

    @JvmStatic
    fun request(activity: FragmentActivity, vararg permissions: String): Observable<Boolean> {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            return Observable.just(true)
        }
        val fm = activity.supportFragmentManager
        // commitNow attaches the fragment at once, since requestPermissions on a fragment that is
        // not yet attached throws.
        val fragment = fm.findFragmentByTag(TAG) as? RequestFragment
            ?: RequestFragment().also { fm.beginTransaction().add(it, TAG).commitNow() }
        return fragment.request(arrayOf(*permissions))
    }

    class RequestFragment : Fragment() {
        private var subject: PublishSubject<Boolean>? = null

        fun request(permissions: Array<String>): Observable<Boolean> {
            val s = PublishSubject.create<Boolean>()
            // Only the latest subject is kept, so a second request before the result replaces it
            // and the earlier subscriber never receives a value.
            subject = s
            @Suppress("DEPRECATION")
            requestPermissions(permissions, 42)
            return s
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val s = subject ?: return
            subject = null
            // An empty grantResults, as from a cancelled request, counts as denied.
            s.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            s.onComplete()
        }
    }
}
