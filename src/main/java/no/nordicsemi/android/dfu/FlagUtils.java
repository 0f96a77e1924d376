/*
 * Returns PendingIntent.FLAG_IMMUTABLE on Android M and later, and no flag (0) below.
 */
package no.nordicsemi.android.dfu;

import android.app.PendingIntent;
import android.os.Build;

public class FlagUtils {

    public static int immutable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_IMMUTABLE
                : 0;
    }
}
