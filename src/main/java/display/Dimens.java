package display;

/**
 * dp to whole pixels, for drawable bounds and paddings.
 */
public class Dimens {

    public static int dp(float dp) {
        return DisplayUtils.dpToPx(dp);
    }
}
