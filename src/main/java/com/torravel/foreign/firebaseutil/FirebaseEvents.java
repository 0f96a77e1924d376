package com.torravel.foreign.firebaseutil;

import android.content.Context;

/** Logs a named analytics event with no parameters; see {@link AnalyticsUtil}. */
public class FirebaseEvents {

    public static void logEvent(Context context, String event) {
        AnalyticsUtil.logEvent(context, event);
    }
}
