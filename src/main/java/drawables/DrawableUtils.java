package drawables;

import android.graphics.drawable.GradientDrawable;

import display.DisplayUtils;

/** Theme-coloured button backgrounds. */
public class DrawableUtils {

    /** A pill filled with the given colour. */
    public static GradientDrawable getButtonBackground(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(DisplayUtils.dpToPx(50f));
        return d;
    }
}
