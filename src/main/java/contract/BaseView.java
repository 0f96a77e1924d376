package contract;

import android.content.Context;
import android.content.Intent;

/**
 * What a presenter needs of a fragment screen: its context, the theme colour it shows, and ways
 * to open screens from its host activity.
 */
public interface BaseView {

    Context getContext();

    int getThemeId();

    void startActivityOnHost(Intent intent);

    /** Opens the screen and finishes the host activity. */
    void startActivityAndFinish(Intent intent);

    void finish();
}
