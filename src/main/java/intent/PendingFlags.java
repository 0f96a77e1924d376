package intent;

import android.app.PendingIntent;
import android.os.Build;

/** Base flags for the app's PendingIntents: Android 12+ requires a mutability flag, so they are immutable from 6.0 on. */
public class PendingFlags {

    public static int getFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
    }
}
