// Stand-in for Samsung Health SDK ErrorUtil (not served here): the messages of the SDK's exceptions.
package com.samsung.android.sdk.internal.healthdata;

import android.os.RemoteException;

public final class ErrorUtil {
    private ErrorUtil() {
    }

    public static String getRemoteExceptionMessage(RemoteException e) {
        return "Remote call failed: " + e.getMessage();
    }

    public static String getNullArgumentMessage() {
        return "Null argument";
    }
}
