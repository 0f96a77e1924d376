package com.torravel.foreign.system.view.widget;

import android.app.Activity;

/**
 * Closes the lock screen once the right password is entered.
 */
public class DeviceLockHelper {

    private final Activity activity;

    public DeviceLockHelper(Activity activity) {
        this.activity = activity;
    }

    /** Called after finish(): the screen below shows at once, without a closing animation. */
    public void onUnlockSuccess() {
        activity.overridePendingTransition(0, 0);
    }
}
