package com.torravel.foreign.system.view.widget

import android.content.Context
import android.content.Intent
import com.torravel.foreign.domain.other.config.ConfigStore

/**
 * The app's password lock. The main screen holds it while it lives; when the lock is on, the
 * first screen resumed after that asks for the password (DeviceLockActivity).
 */
class DeviceLocker(private val context: Context) {

    private var acquired = false
    private var pending = false

    fun acquire() {
        acquired = true
        pending = true
    }

    fun release() {
        acquired = false
        pending = false
    }

    fun enableLock() {
        ConfigStore.put("lock_flag", true, 0L, 1)
    }

    fun disableLock() {
        ConfigStore.put("lock_flag", false, 0L, 1)
    }

    fun resume() {
        if (!acquired || !pending || !ConfigStore.getBoolean("lock_flag", false)) return
        pending = false
        context.startActivity(Intent().setClassName(context, "com.torravel.foreign.system.view.activity.DeviceLockActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
