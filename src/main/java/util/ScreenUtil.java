/*
 * Caches display size and density from init in static fields, then converts dp to pixels from
 * them; call init first, since density 0 makes every conversion return 0.
 */
package util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class ScreenUtil {

    public static int screenWidth, screenHeight, screenWidthDp, screenHeightDp;
    public static float density;

    public static void setPaddingDp(View view, float left, float top, float right, float
            bottom) {
        // Horizontal padding scales with screen width; vertical padding stays plain dp.
        view.setPadding(scaleWidth(left), dpToPx(top), scaleWidth(right), dpToPx(bottom));

    }

    // Scales a dp value designed for a 320dp wide screen to the current screen width
    public static int scaleWidth(float dp) {
        if (screenWidthDp == 320) {
            return dpToPx(dp);
        } else {
            // Example: screenWidthDp 360, dp 10, density 2 gives 11.25 dp and 23 px.
            return dpToPx(dp * screenWidthDp / 320.0F);
        }
    }

    public static int dpToPx(float dpValue) {
        // Adding 0.5 before truncation rounds positive results to nearest, e.g. 10 dp at density
        // 2.75 gives 28.
        return (int) (dpValue * density + 0.5f);
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        //获取屏幕信息
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;

        screenWidthDp = (int) (screenWidth / density);
        screenHeightDp = (int) (screenHeight / density);
    }

}
