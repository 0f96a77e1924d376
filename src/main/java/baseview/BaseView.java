package baseview;

import android.content.Context;
import android.content.Intent;

/**
 * What presenters and helpers need of a screen.
 */
public interface BaseView {

    Context getContext();

    void launchActivity(Intent intent);

    /** Opens the screen and finishes the current one. */
    void startActivity3(Intent intent);

    int getThemeColor();
}
