package com.torravel.foreign.domain.base.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app version sent with requests and stored at login to tell an upgrade from a plain start.
 */
public class HttpConstants {

    public static String versionName = appconfig.AppConfig.VERSION_NAME;

    /** This app's package info, or null if the package manager cannot give it. */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
