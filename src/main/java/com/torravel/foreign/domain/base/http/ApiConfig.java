package com.torravel.foreign.domain.base.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.enerplex.plus.R;

/**
 * The backend's base URLs and the app's version. The base URL is a setting: the system property
 * "api.base.url" where set, else the string resource api_base_url.
 */
public class ApiConfig {
    public static String baseUrl = "";
    public static String userUrl = "";
    public static String alternateBaseUrl = "";
    /** The host without the trailing slash; callers add "/api/...". */
    public static String hostUrl = "";
    public static String versionName = "";
    public static int appVersion;
    /** Fitbit web API base (ends with "/"): system property "fitbit.api.url", else the backend host. */
    public static String fitbitUrl = "";
    public static String FITBIT_CLIENT_ID = System.getProperty("fitbit.client.id", "");
    public static String FITBIT_CLIENT_SECRET = System.getProperty("fitbit.client.secret", "");
    public static String FITBIT_REDIRECT_URI = System.getProperty("fitbit.redirect.uri", "");

    public static void init(Context context) {
        String url = System.getProperty("api.base.url", context.getString(R.string.api_base_url));
        baseUrl = url;
        userUrl = url;
        alternateBaseUrl = url;
        hostUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        fitbitUrl = System.getProperty("fitbit.api.url", hostUrl + "/");
        PackageInfo info = getPackageInfo(context);
        if (info != null) {
            versionName = info.versionName;
            appVersion = info.versionCode;
        }
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
