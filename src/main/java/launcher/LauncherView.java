package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * What the launch routing (LauncherPresenterImpl) needs of the splash screen.
 */
public interface LauncherView {

    Context getContext();

    default void showMac(String mac) {
    }

    default void showScaleName(String scaleName) {
    }

    /**
     * Opens the next screen and closes the splash, so Back does not return to it.
     */
    default void startNextActivity(Intent intent) {
        getContext().startActivity(intent);
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }
}
