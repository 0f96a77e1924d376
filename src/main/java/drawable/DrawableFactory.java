package drawable;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import display.DisplayUtils;

/**
 * Rounded button backgrounds: an outline or a fill. The 20 dp corner matches the app's other
 * rounded buttons.
 */
public class DrawableFactory {

    private static final float CORNER_DP = 20f;

    /** A transparent rounded rect with a stroke of strokeWidthDp. */
    public static GradientDrawable createStrokeDrawable(int strokeColor, int strokeWidthDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        drawable.setStroke(DisplayUtils.dpToPx(strokeWidthDp), strokeColor);
        drawable.setCornerRadius(DisplayUtils.dpToPx(CORNER_DP));
        return drawable;
    }

    /** A filled rounded rect. */
    public static GradientDrawable createSolidDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(DisplayUtils.dpToPx(CORNER_DP));
        return drawable;
    }
}
