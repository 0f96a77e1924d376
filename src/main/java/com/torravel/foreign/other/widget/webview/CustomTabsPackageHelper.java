package com.torravel.foreign.other.widget.webview;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Which installed browser shows custom tabs: the user's default browser when it can, else another
 * that can; null when none can.
 */
public class CustomTabsPackageHelper {

    public static String getPackageNameToUse(Context context) {
        return CustomTabsClient.getPackageName(context, null);
    }
}
