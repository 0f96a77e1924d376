package numbers;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formatting for display labels.
 */
public class NumberUtils {

    /** Rounds half-up to two decimals and drops trailing zeros: 3.30 -> "3.3", 4.0 -> "4". */
    public static String formatDecimal(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
