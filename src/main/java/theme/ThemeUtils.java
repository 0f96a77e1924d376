/*
 * Maps a colour to pill or tinted-image drawables through ShapeDrawables, and reads the app-wide
 * theme colour.
 */
package theme;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.torravel.foreign.base.BaseApplication;

import drawables.ShapeDrawables;

/**
 * Theme-colour drawables, made by drawables.ShapeDrawables.
 */
public class ThemeUtils {

    /**
     * Pill-shaped button background filled with the colour.
     */
    public static Drawable createBackground(int color) {
        return ShapeDrawables.createPillFilled(color);
    }

    /**
     * Gives the same result as createBackground, because both pass the colour to the same pill
     * builder.
     */
    public static Drawable createButtonBackground(int color) {
        return ShapeDrawables.createPillFilled(color);
    }

    public static Drawable getTintedDrawable(Context context, int color, int resId) {
        return ShapeDrawables.createTintedBitmapDrawable(context, color, resId);
    }

    /**
     * Casts the application context, so the application must be a BaseApplication or this throws
     * ClassCastException.
     */
    public static int getThemeColor(Context context) {
        return ((BaseApplication) context.getApplicationContext()).getThemeColor();
    }
}
