package util;

import android.content.Context;
import android.text.TextUtils;

/**
 * Small string checks and resource formatting.
 */
public class StringUtils {

    public static boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static String formatString(Context context, int formatResId, Object... args) {
        return context.getResources().getString(formatResId, args);
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /** String.format with one argument. */
    public static String format(String format, Object arg) {
        return String.format(format, arg);
    }

    /** The resource's text, styling kept. */
    public static CharSequence getResourceText(Context context, int resId) {
        return context.getResources().getText(resId);
    }
}
