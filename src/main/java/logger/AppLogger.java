package logger;

import logging.LogUtils;

/**
 * The logger under the name the version check uses; the switches it sets come from the backend's
 * version answer.
 */
public class AppLogger extends LogUtils {

    private static boolean testMode;
    private static boolean delayCheck;

    public static void setDebugEnabled(boolean enabled) {
        isDebug = enabled;
        // The backend's debug switch also has the HTTP client report its errors (DebugErrorDialogActivity).
        com.torravel.foreign.domain.base.http.ApiClient.setDebugEnabled(enabled);
    }

    public static void setTestMode(boolean enabled) {
        testMode = enabled;
    }

    public static void setDelayCheck(boolean enabled) {
        delayCheck = enabled;
    }
}
