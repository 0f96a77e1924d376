/*
 * Converts dp and sp to pixels with Resources.getSystem metrics, not those of an app context.
 */
package display;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp to pixel conversion with the system display metrics.
 */
public class DisplayUtils {

    public static float toPixels(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, so 10.6 px
        // gives 11.
        return (int) (toPixels(dp) + 0.5f);
    }

    public static int spToPx(float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }
}
