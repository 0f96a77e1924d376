/*
 * Watches for the Home key while a lock option is enabled and opens DeviceLockActivity when a lock
 * is pending. onResume reads "lock_flag" from ConfigStore and, if it is set, registers for
 * ACTION_CLOSE_SYSTEM_DIALOGS. onReceive marks a lock pending on the "homekey" reason,
 * launchLockIfNeeded consumes that mark, and onPause unregisters.
 */
package com.torravel.foreign.system.view.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.system.view.activity.DeviceLockActivity;

public class LockScreenReceiver extends BroadcastReceiver {

    private LocalBroadcastManager localBroadcastManager;
    private boolean pendingLock = false;
    private boolean suppressHomeKey = false;
    private Context context;
    private boolean registered = false;

    final String keyReason = "reason";
    final String reasonGlobalActions = "globalactions";
    final String reasonRecentApps = "recentapps";
    final String reasonHomeKey = "homekey";

    public LockScreenReceiver(Context context) {
        this.context = context;
    }


    public void launchLockIfNeeded(){
        if(shouldLock()){
            Intent intent = new Intent(context, DeviceLockActivity.class);
            // A new-task flag is needed to start an activity from a context that may not be an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        // Cleared whether or not the activity was started, so each pending mark causes at most one
        // launch.
        pendingLock = false;
    }

    public void unregister() {
        // The guard avoids unregistering a receiver that is not registered, which would throw
        // IllegalArgumentException.
        if (registered) {
            registered = false;
            context.unregisterReceiver(this);
        }
    }

    public void onResume() {

        registered = ConfigStore.INSTANCE.getBoolean("lock_flag", false, 0L);

        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        suppressHomeKey = false;
        // Pending is set on every resume, so calling launchLockIfNeeded right after onResume
        // launches the lock whenever the flag is on.
        pendingLock = true;
        if (registered) {
            register();
        }
    }

    public void register() {
        registered = true;
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(this, filter);
    }

    public void onPause() {
        unregister();
        pendingLock = false;
        registered = false;
    }

    public void resetHomeKeyState() {
        suppressHomeKey = false;
        pendingLock = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the "homekey" reason changes state; every other reason leaves the flags as they
        // are.
        if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(keyReason);
            if (reason != null) {
                if (reason.equals(reasonHomeKey)) {
                    if (!suppressHomeKey) {
                        pendingLock = true;
                    }
                }
            }
        }
    }

    public Context getContext() {
        return context;
    }

    public boolean shouldLock() {
        // All three conditions must hold: the receiver is registered, Home handling is not
        // suppressed, and a lock is pending.
        return registered && !suppressHomeKey && pendingLock;
    }
}
