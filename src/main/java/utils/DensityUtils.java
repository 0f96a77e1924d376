package utils;

import display.DisplayUtils;

/**
 * dp to pixel conversion; same as {@link DisplayUtils}.
 */
public class DensityUtils {

    public static int dpToPx(float dp) {
        return DisplayUtils.dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return DisplayUtils.dpToPx(dp);
    }
}
