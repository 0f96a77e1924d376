/*
 * Lets any Activity reach the process-wide LocalBroadcastManager as a property; each read calls
 * getInstance.
 */
package extensions

import android.app.Activity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

val Activity.localBroadcastManager: LocalBroadcastManager
    get() {
        return LocalBroadcastManager.getInstance(this)
    }
