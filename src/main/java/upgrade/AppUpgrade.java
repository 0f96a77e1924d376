package upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Starts the app update: opens the app's page in the store app, if one is installed. */
public class AppUpgrade {

    public static void startUpgrade(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
