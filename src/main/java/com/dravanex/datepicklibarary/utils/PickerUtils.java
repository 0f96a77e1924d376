/*
 * Static helpers for the date picker widgets: theme color and flag lookups, drawable and ripple
 * tinting, a scale pulse animator, month lengths and week/Julian-day arithmetic. The typefaces are
 * built during class initialization, which runs field initializers and the static block in source
 * order, so LIGHT_TYPEFACE is already set when the block reads it. Theme lookups read the
 * context's current theme and recycle each TypedArray they obtain.
 */
package com.dravanex.datepicklibarary.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.enerplex.plus.R;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.NonNull;

/**
 * General utilities
 */
public class PickerUtils {

    // For animation duration
    public static final int ANIMATION_DURATION = 544;

    public static final int OPAQUE_ALPHA = 255;
    static final String PREFERENCES_NAME = "com.android.calendar_preferences";
    public static final int OPAQUE_ALPHA_2 = 255;
    public static final int OPAQUE_ALPHA_3 = 255;

    @Nullable
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    public static final Typeface LIGHT_TYPEFACE = isJellyBeanOrLater() ? Typeface.create("sans-serif-light", Typeface.NORMAL) : null;
    public static final int JULIAN_BASE = 2440585;
    public static Typeface BOLD_TYPEFACE;
    public static Typeface THIN_TYPEFACE;

    static {
        Typeface light = LIGHT_TYPEFACE;
        // From API 21 the bold face derives from the light family and the thin family is built
        // with bold style; older levels fall back to the light face or the platform default.
        if (isApiAtLeast(21)) {
            BOLD_TYPEFACE = Typeface.create(light, Typeface.BOLD);
            THIN_TYPEFACE = Typeface.create("sans-serif-thin", Typeface.BOLD);
        } else {
            THIN_TYPEFACE = (light == null) ? Typeface.DEFAULT : light;
            BOLD_TYPEFACE = Typeface.DEFAULT;
        }
    }

    /**
     * The drawable is tinted in place and set back so the view refreshes; the view must already
     * hold a drawable, since mutate() is called on it.
     */
    public static void tintImageView(ImageView view, @ColorInt int color) {
        Drawable drawable = view.getDrawable();
        tintDrawable(drawable, color);
        view.setImageDrawable(drawable);
    }

    /**
     * Returns defaultValue when the theme leaves the attribute unset; the finally block recycles
     * the TypedArray even if reading throws.
     */
    private static boolean getThemeBoolean(Context context, @AttrRes int resId, boolean defaultValue) {
        int[] iArr = new int[1];
        iArr[0] = resId;
        TypedArray a = context.getTheme().obtainStyledAttributes(iArr);
        try {
            return a.getBoolean(0, defaultValue);
        } finally {
            a.recycle();
        }
    }

    /**
     * Returns the number of days in a month, 0-based
     */
    public static int daysInMonth(int month, int year) {
        // Months use Calendar numbering, 0 to 11; anything else throws.
        switch (month) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 7:
            case 9:
            case 11:
                return 31;
            case 1:
                // Gregorian leap years get 29 days here, e.g. 2024 → 29, 2023 → 28 and 1900 → 28.
                return ((year % 4) == 0 && (year % 100) != 0) || (year % 400) == 0 ? 29 : 28;
            case 3:
            case 5:
            case 8:
            case 10:
                return 30;
            default:
                throw new IllegalArgumentException("Invalid Month");
        }
    }

    public static int getThemeColor(Context cxt, int themeAttr) {
        TypedArray a = cxt.getTheme().obtainStyledAttributes(new int[]{themeAttr});
        // A missing attribute yields 0, the default passed here.
        int textColor = a.getColor(0, 0);
        a.recycle();
        return textColor;
    }

    /**
     * Creates a simple bounce animation for the given view. The view is scaled
     * to {@code finalScale} at 27.5%, to {@code midFloat} at 69% and back to 1.
     *
     * @param target         the view to animate
     * @param finalScale     the scale at 27.5% of the animation
     * @param midFloat       the scale at 69% of the animation
     * @return the animator
     */
    public static ObjectAnimator createPulseAnimator(View target, float finalScale, float midFloat) {
        // Use a combination of scale up & scale down to get a "bounce"
        Keyframe kf0 = Keyframe.ofFloat(0f, 1f);
        Keyframe kf1 = Keyframe.ofFloat(.275f, finalScale);
        Keyframe kf2 = Keyframe.ofFloat(.69f, midFloat);
        Keyframe kf3 = Keyframe.ofFloat(1f, 1f);
        String str = "scaleX";
        final PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe(str, kf0, kf1, kf2, kf3);
        String str2 = "scaleY";
        // Both axes share the same keyframes, so the view scales uniformly.
        final PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe(str2, kf0, kf1, kf2, kf3);
        final ObjectAnimator pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(target, pvhX, pvhY);
        // Returned unstarted; over 544 ms the keyframes land near 150 ms and 375 ms, so finalScale
        // 0.9 and midFloat 1.05 shrink, overshoot, then settle at 1.
        pulseAnimator.setDuration(ANIMATION_DURATION);

        return pulseAnimator;
    }

    public static int getAccentColor(Context context) {
        int accentColorResId;
        // API 21 and up read the framework attribute, older levels the app's own; getPrimaryColor
        // makes the same split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            accentColorResId = android.R.attr.colorAccent;
        } else {
            accentColorResId = R.attr.colorAccent;
        }
        return getThemeColor(context, accentColorResId);
    }

    public static int getPrimaryColor(Context context) {
        int themeAttr;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            themeAttr = android.R.attr.colorPrimary;
        } else {
            themeAttr = R.attr.colorPrimary;
        }
        return getThemeColor(context, themeAttr);
    }

    public static boolean isApiAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    public static boolean isJellyBeanOrLater() {
        return true;
    }


    public static boolean isNightMode(Context context) {
        // uiMode packs several flags, so the night bits are masked before comparing.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static void setBackgroundTint(@NonNull View view, @ColorInt int color) {
        Drawable background = view.getBackground();
        // Ripples get their color replaced so the press effect remains; other backgrounds get a
        // SRC_ATOP color filter, which needs a non-null background.
        if (Build.VERSION.SDK_INT >= 21 && (background instanceof RippleDrawable)) {
            ((RippleDrawable) background).setColor(ColorStateList.valueOf(color));
            if (Build.VERSION.SDK_INT >= 23 && isNightMode(view.getContext())) {
                RippleDrawable ripple = (RippleDrawable) background;
                // Night mode on API 23+ also fixes the ripple radius at 72 pixels.
                ripple.setRadius(72);
            }
        } else {
            background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static void tintDrawable(Drawable drawable, @ColorInt int color) {
        // mutate() stops the tint from reaching other drawables that share state loaded from the
        // same resource.
        DrawableCompat.setTint(DrawableCompat.wrap(drawable.mutate()), color);
    }

    public static void setImageTint(ImageView view, Drawable drawable, ColorStateList tint) {
        // Same steps as tintDrawable with a ColorStateList, but the view receives the wrapped
        // drawable.
        Drawable drawable2 = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(drawable2, tint);
        view.setImageDrawable(drawable2);
    }

    @SuppressLint("NewApi")
    public static void announce(View view, CharSequence text) {
        // isJellyBeanOrLater always returns true, so only the null checks decide whether text is
        // announced.
        if (isJellyBeanOrLater() && view != null && text != null) {
            view.announceForAccessibility(text);
        }
    }

    public static int weekToJulian(int week) {
        // Week 0 maps to JULIAN_BASE and each week adds 7, e.g. week 2 gives 2440599.
        return (week * 7) + JULIAN_BASE;
    }

    public static int weekIndex(int julianDay, int firstDayOfWeek) {
        // diff wraps into 0..6: firstDayOfWeek 1 gives 3 and refDay 2440585, equal to JULIAN_BASE,
        // while 7 gives -3, wrapped to 4.
        int diff = 4 - firstDayOfWeek;
        if (diff < 0) {
            diff += 7;
        }
        // Julian day on which week 0 starts
        int refDay = 2440588 - diff;
        // Division truncates toward zero, e.g. julianDay 2440599 with firstDayOfWeek 1 gives week
        // 2.
        return (julianDay - refDay) / 7;
    }

    public static boolean getThemeFlag(Context context, boolean fallback) {
        return getThemeBoolean(context, R.attr.themeFlag, fallback);
    }


}
