// Stand-in for the vendor base library's activity stack (not served here): clearTask finishes the caller's whole task.
package com.yolanda.health.qnbaselibrary;

import android.app.Activity;

public class ActivityStack {

    public static void clearTask(Activity activity) {
        activity.finishAffinity();
    }
}
