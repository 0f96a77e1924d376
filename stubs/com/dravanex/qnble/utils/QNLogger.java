// Stand-in for the scale SDK's QNLogger (not served here): writes to the Android log.
package com.dravanex.qnble.utils;

import android.util.Log;

public class QNLogger {

    private static String join(Object... msg) {
        StringBuilder sb = new StringBuilder();
        for (Object o : msg) sb.append(o).append(' ');
        return sb.toString().trim();
    }

    public static void logMessage(String msg) {
        log("QNLogger", msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void log(String tag, Object... msg) {
        Log.d(tag, join(msg));
    }

    public static void debug(String tag, Object... msg) {
        Log.d(tag, join(msg));
    }

    public static void info(String tag, Object... msg) {
        Log.i(tag, join(msg));
    }
}
