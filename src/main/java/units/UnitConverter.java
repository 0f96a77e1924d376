/*
 * Stateless static helpers for weight and length arithmetic, decimal rounding and string
 * formatting, plus random digits and a character table. Most conversions go through the same few
 * rounding helpers, so their rounding modes decide the results. The rounding helpers build
 * BigDecimal from String.valueOf to get exact decimal text, then round half-up (mode 4). Several
 * conversions chain on one another: feet/inch formatting goes through scaleDownCatty, and the
 * "/14" helpers go through normalizeWeight. No state is shared.
 */
package units;

import android.annotation.SuppressLint;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Random;

public class UnitConverter {
    /**
     * Used as a multiplier in scaleToCatty and feetInchesToScaled, and as a divisor in
     * scaleDownCatty.
     */
    public static final double CATTY_FACTOR = 2.5372d;
    private static final DecimalFormat ONE_DECIMAL_FORMAT = new DecimalFormat("0.0");
    private static final DecimalFormat TWO_DECIMAL_FORMAT = new DecimalFormat("0.00");

    /**
     * Removes every occurrence of c: "a-b-c" with '-' gives "abc".
     */
    public static String removeChar(String str, char c) {
        StringBuffer stringBuffer = new StringBuffer();
        int i = 0;
        while (i < str.length()) {
            int i2 = i + 1;
            char charAt = str.charAt(i);
            if (charAt != c) {
                stringBuffer.append(charAt);
            }
            i = i2;
        }
        return stringBuffer.toString();
    }

    // Splits on the character at index 1
    public static String[] splitByDelimiter(String str) {
        // The backslash makes the picked character match literally. For example "1/2/3" splits
        // into ["1","2","3"]. Strings shorter than two characters throw.
        return str.split("\\" + str.substring(1, 2));
    }

    public static String[] splitByDash(String str) {
        // Appending "" turns a null argument into the text "null" instead of throwing.
        return (str + "").split("\\-");
    }

    public static String[] splitFloatWithUnit(float f) {
        String[] split = (f + "").split("\\.");
        // For example 1.5f becomes ["1", ".5分"].
        split[1] = "." + split[1] + "分";
        return split;
    }

    public static double stoneToPounds(double d) {
        // For example 1.0 → 14.0 → 14 × 10000 / 11023 / 2 = 6.350… → 6.4.
        return toRawUnit(d * 14.0d);
    }

    public static int[] toFeetAndInches(int i) {
        int[] iArr = new int[2];
        // Worked case 180: 180 / 2.5372 = 70.94 → 70, giving 5 and 70 − 60 + 1 = 11.
        int inches = (int) scaleDownCatty(i);
        iArr[0] = inches / 12;
        double d = inches;
        double d2 = iArr[0];
        Double.isNaN(d2);
        Double.isNaN(d);
        iArr[1] = (int) ((d - (d2 * 12.0d)) + 1.0d);
        return iArr;
    }

    public static int ceilToInt(double d) {
        return (int) Math.ceil(d);
    }

    public static float scaleToCatty(float f) {
        double d = f;
        Double.isNaN(d);
        return roundOneDecimalFloat(d * 2.5372d);
    }

    public static float roundToOneDecimal(float f) {
        return roundOneDecimalFloat(f);
    }

    public static int[] splitFeetInches(int i) {
        return new int[]{i / 12, i % 12};
    }

    public static float normalizeWeight(float f) {
        // Integer truncation happens before doubling, so the result moves in steps of 0.2. For
        // example 10 → (11,023,000 + 50,000) / 100,000 = 110.73 → 110 → 220 → 22.0.
        return roundToOneDecimal((((int) ((((100.0f * f) * 11023.0f) + 50000.0f) / 100000.0f)) << 1) / 10.0f);
    }

    public static float toTwoDecimalValue(float f) {
        // For example 10 → 22.0 / 14 = 1.5714… → "1.57" → 1.57.
        return Float.parseFloat(formatDecimal(normalizeWeight(f) / 14.0f, 2));
    }

    public static float toScaledCatty(float f) {
        // Same factor as normalizeWeight but with no rounding: 10 gives 22.046. toRawUnit undoes
        // it before rounding.
        return ((f * 11023.0f) / 10000.0f) * 2.0f;
    }

    public static float toPoundsRounded(float f) {
        return toFloatTwoDecimals(normalizeWeight(f) / 14.0f);
    }

    public static String formatFeetInches(int i) {
        int[] feetInches = toFeetAndInches(i);
        return feetInches[0] + "'" + feetInches[1] + "\"";
    }

    public static String truncateOneDecimal(float f) {
        String str = f + "";
        // Cuts after one fractional digit without rounding: 1.99f gives "1.9".
        return str.substring(0, str.indexOf(".") + 2);
    }

    public static float scaleDownCatty(float f) {
        double d = f;
        Double.isNaN(d);
        return toFloatTwoDecimals(d / 2.5372d);
    }

    public static String formatTwoDecimals(float f) {
        String str = f + "";
        int indexOf = str.indexOf(".");
        // One fractional digit gets a trailing zero ("1.5" → "1.50"). Longer fractions are
        // truncated ("1.239" → "1.23").
        if (str.length() == indexOf + 2) {
            return str + "0";
        }
        return str.substring(0, indexOf + 3);
    }

    public static String padTwoDigits(int i) {
        // Any value below 10 gets the prefix, including negatives: -5 gives "0-5".
        if (i < 10) {
            return "0" + i;
        }
        return String.valueOf(i);
    }

    public static String formatFeetInchesRaw(int i) {
        // Splits i directly, with no factor: 70 gives 5'10".
        return (i / 12) + "'" + (i % 12) + "\"";
    }

    public static float feetInchesToScaled(int i, int i2) {
        double d = (i * 12) + i2;
        Double.isNaN(d);
        // For example (5, 10) → 70 × 2.5372 = 177.604 → 177.6.
        return toFloatTwoDecimals(d * 2.5372d);
    }

    @SuppressLint({"DefaultLocale"})
    public static double roundDecimal(double d, int i) {
        try {
            // The string form keeps "2.345" exact, so scale 2 gives 2.35. NaN and infinities make
            // BigDecimal throw, which returns 0.0.
            return new BigDecimal(String.valueOf(d)).setScale(i, 4).doubleValue();
        } catch (NumberFormatException unused) {
            return 0.0d;
        }
    }

    public static int floorToInt(double d) {
        return (int) Math.floor(d);
    }

    // a-z, A-Z, then digits and '@', '.', '-', '_', ','
    public static char[] buildSymbolTable() {
        char[] cArr = new char[70];
        int[] iArr = new int[26];
        for (int i = 0; i < 26; i++) {
            iArr[i] = i + 97;
            cArr[i] = (char) iArr[i];
        }
        char[] cArr2 = new char[26];
        int[] iArr2 = new int[26];
        for (int i2 = 0; i2 < 26; i2++) {
            iArr2[i2] = i2 + 65;
            cArr2[i2] = (char) iArr2[i2];
        }
        System.arraycopy(cArr2, 0, cArr, 26, 26);
        System.arraycopy(new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '@', '.', '-', '_', ','}, 0, cArr, 52, 15);
        return cArr;
    }

    public static float roundOneDecimalFloat(double d) {
        try {
            return new BigDecimal(String.valueOf(d)).setScale(1, 4).floatValue();
        } catch (NumberFormatException unused) {
            return 0.0f;
        }
    }

    public static float roundFloat(float f, int i) {
        // Has no catch, so NaN or infinite input throws NumberFormatException.
        return new BigDecimal(String.valueOf(f)).setScale(i, 4).floatValue();
    }

    public static String formatDecimal(double d, int i) {
        // Rounds half-up first, so (1.005, 2) formats as "1.01". Any comma is turned into a dot.
        return String.format(Locale.CHINA, "%." + i + "f", Double.valueOf(roundDecimal(d, i))).replace(",", ".");
    }

    public static String randomDigits() {
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 4; i++) {
            // The remainder lies in -9..9, so each digit is 0 to 9. The string may start with 0.
            sb.append(Math.abs(random.nextInt() % 10));
        }
        return sb.toString();
    }

    public static int randomSigned(int i) {
        // The result lies in [-i, i-1]. i must be positive for nextInt, and i × 2 overflows when i
        // is above Integer.MAX_VALUE / 2.
        return new Random().nextInt(i * 2) - i;
    }

    public static int roundToInt(double d) {
        // Math.round rounds halves upward: 2.5 → 3, -2.5 → -2. The long result is narrowed to int.
        return (int) Math.round(d);
    }

    public static float toFloatTwoDecimals(double d) {
        return new BigDecimal(String.valueOf(d)).setScale(2, 4).floatValue();
    }

    public static float divideByFourteen(float f) {
        return f / 14.0f;
    }

    public static double toRawUnit(double d) {
        // Inverse of toScaledCatty, then rounded to one place: 22.046 gives 10.0.
        return roundOneDecimalFloat(((d * 10000.0d) / 11023.0d) / 2.0d);
    }

    public static float normalizeStone(float f) {
        return roundToOneDecimal(normalizeWeight(f) / 14.0f);
    }

    /**
     * The app's unit for a unit code a scale reports (the kitchen scale's byte 7). The app keeps a scale's unit in the
     * scale's own codes, so the code stands as it is.
     */
    public static int toAppUnit(int scaleUnit) {
        return scaleUnit;
    }

    /** The code to send a scale for the app's unit: the inverse of toAppUnit. */
    public static int toScaleUnit(int appUnit) {
        return appUnit;
    }
}
