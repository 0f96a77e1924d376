package numeric;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding and length conversions for the height decoders (half up).
 */
public class NumberUtils {

    public static double roundString(String value, int scale) {
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double roundDouble(double value, int scale) {
        return roundString(String.valueOf(value), scale);
    }

    /** Feet plus inches, in centimetres. */
    public static double ftToCm(int feet, double inches, int scale) {
        return roundDouble((feet * 12 + inches) * 2.54, scale);
    }

    public static double inchesToCmRounded(double inches, int scale) {
        return roundDouble(inches * 2.54, scale);
    }
}
