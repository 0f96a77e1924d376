package com.dravanex.wrist.utils;

import android.content.Context;
import android.provider.Settings;

/** This phone's id as the band keeps it for the phone it is bound to. */
public class BindIdUtils {

    public static String getBindId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "phone" : id;
    }
}
