/*
 * Converts lengths between centimetres and inches, one inch being 2.54 cm.
 */
package convert;

/** Length conversions for the girth ruler. */
public class UnitUtils {

    public static float cmToInch(float cm) {
        return cm / 2.54f;
    }

    public static float inchToCm(float inch) {
        return inch * 2.54f;
    }

    /**
     * Rounds half up, so 2.5 gives 3.
     */
    public static int toInt(float value) {
        return Math.round(value);
    }
}
