/*
 * Captures the system display size once, when the class loads.
 */
package screen;

import android.content.res.Resources;

/** The screen's size in pixels. */
public class ScreenInfo {
    /**
     * Rotation does not update this value unless it is reassigned.
     */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
}
