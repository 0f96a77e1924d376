package theme;

/**
 * Theme colour constants.
 */
public class ThemeColors {

    /** The default theme colour (#89ce5c, the first entry of ThemeHelper's list). */
    public static final int DEFAULT_COLOR = 0xFF89CE5C;
}
