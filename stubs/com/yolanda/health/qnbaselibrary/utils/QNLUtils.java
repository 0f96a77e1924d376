// Stand-in for the vendor UI library's window set-up (not served here): lays the window out in the direction of the current locale (right to left for Arabic, Hebrew, Persian).
package com.yolanda.health.qnbaselibrary.utils;

import android.app.Activity;
import android.text.TextUtils;

public class QNLUtils {

    public static void setupWindow(Activity activity) {
        activity.getWindow().getDecorView().setLayoutDirection(
                TextUtils.getLayoutDirectionFromLocale(activity.getResources().getConfiguration().getLocales().get(0)));
    }
}
