/*
 * Static helpers that convert and format weight and height values, plus a few string, rounding and
 * random utilities. Most weight methods first pass the input through normalizeWeight, then split
 * the result into whole stones of 14 units and a remainder, labelled st and lb. formatDifference
 * builds on formatStoneSuffixed and toStoneFloat. Height methods divide by CONVERSION_FACTOR to
 * get a total, split it into twelfths shown with ' and " marks, and feetInchesToFloat multiplies
 * back. Rounding goes through BigDecimal in half-up mode 4, except roundStringDouble, which
 * truncates with mode 1.
 */
package util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UnitConverter {

    public static final double CONVERSION_FACTOR = 2.5372;
    private static final DecimalFormat ONE_DECIMAL_FORMAT = new DecimalFormat("0.0");
    private static final DecimalFormat TWO_DECIMAL_FORMAT = new DecimalFormat("0.00");
    private static final Pattern NUMERIC_PATTERN = Pattern.compile("^[-\\+]?[.\\d]*$");

    /**
     * Returns whole stones and the one-decimal remainder as strings. For example, 70 normalizes to
     * 154.4; 154.4 / 14 truncates to 11 and 154.4 % 14 formats to 0.4, giving ["11", "0.4"]. Below
     * 14 the stones part is "0".
     */
    public static String[] toStoneParts(float weight) {
        String[] result = new String[2];
        float normalized = normalizeWeight(weight);
        if (Math.abs(normalized) < 14.0f) {
            result[0] = "0";
            result[1] = formatDecimal(normalized, 1);
        } else {
            float remainder = normalized % 14.0f;
            if (remainder == 0.0f) {
                result[0] = String.valueOf((int) (normalized / 14.0f));
                result[1] = "0";
            } else {
                result[0] = String.valueOf((int) (normalized / 14.0f));
                result[1] = formatDecimal(remainder, 1);
            }
        }
        return result;
    }

    public static int[] splitFeetAndInches(int value) {
        int feet = value / 12;
        int inches = value % 12;
        return new int[]{feet, inches};
    }

    /**
     * Accepts an optional sign followed by any mix of digits and dots, so "+", "1.2.3" and "." all
     * match. Null or empty text returns false.
     */
    public static boolean isNumeric(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        Matcher matcher = NUMERIC_PATTERN.matcher(text);
        return matcher.matches();
    }

    /**
     * 乘以 1.1023 * 2 换算，结果取 0.2 的整数倍后保留一位小数
     */
    public static float normalizeWeight(float weight) {
        // Adding 50000 before the integer cast rounds weight * 110.23 to the nearest whole number.
        // For example, 70 gives 7000 * 11023 + 50000 = 77211000, and / 100000 gives 772. Doubling
        // and dividing by ten then gives 154.4.
        int temp = (int) ((roundTwoDecimals(weight * 100.0f) * 11023.0f + 50000.0f) / 100000.0f);
        return roundToOneDecimal((temp << 1) / 10.0f);
    }

    public static float toPounds(float weight) {
        return roundTwoDecimals(weight * 2.2046225f);
    }

    /**
     * Unlike the other stone formatters, this one converts with toPounds instead of
     * normalizeWeight and shows the pounds with two decimals.
     */
    public static String toStoneLbString(float weight) {
        float pounds = toPounds(weight);
        if (Math.abs(pounds) < 14.0f) {
            return formatDecimal(pounds, 2) + "lb";
        }
        float remainder = pounds % 14.0f;
        if (remainder == 0.0f) {
            return (int) (pounds / 14.0f) + "st";
        }
        return (int) (pounds / 14.0f) + "st" + formatDecimal(remainder, 2) + "lb";
    }

    public static String formatStoneWithFlags(float weight, boolean usePounds, String stoneUnit, String poundUnit) {
        float normalized = normalizeWeight(weight);
        if (usePounds) {
            if (normalized < 14.0f) {
                return formatDecimal(normalized, 1) + poundUnit;
            }
            float remainder = normalized % 14.0f;
            if (remainder == 0.0f) {
                return (int) (normalized / 14.0f) + stoneUnit;
            }
            return (int) (normalized / 14.0f) + stoneUnit + formatDecimal(remainder, 1) + poundUnit;
        }
        return formatDecimal(normalized / 14.0f, 2) + stoneUnit;
    }

    public static float toStoneFloat(float weight) {
        return Float.parseFloat(formatDecimal(normalizeWeight(weight) / 14.0f, 2));
    }

    /**
     * The remainder is rounded to whole pounds, and a remainder that rounds up to 14 carries into
     * the stones. For example, 153.8 splits into 10 and 13.8, which rounds to 14, so the result is
     * "11st0lb" rather than "10st14lb".
     */
    public static String toStonePoundsString(float weight) {
        float normalized = normalizeWeight(weight);
        if (Math.abs(normalized) < 14.0f) {
            return toOneDecimalString(normalized) + "lb";
        }
        float remainder = normalized % 14.0f;
        if (remainder == 0.0f) {
            return (int) (normalized / 14.0f) + "st";
        }
        int stones = (int) (normalized / 14.0f);
        int pounds = Math.round(remainder);
        if (Math.abs(pounds) == 14) {
            stones += pounds / 14;
            pounds = 0;
        }
        return stones + "st" + pounds + "lb";
    }

    /**
     * Expects a value that is already normalized, and is fed that way by formatDifference. The
     * pounds part is computed as weight minus whole stones * 14 rather than with %.
     */
    public static String formatStoneSuffixed(float weight, String stoneUnit, String poundUnit) {
        if (weight < 14.0f) {
            return roundToOneDecimal(weight) + poundUnit;
        }
        float remainder = weight % 14.0f;
        if (remainder == 0.0f) {
            return (int) weight / 14 + stoneUnit;
        }
        return (int) weight / 14 + stoneUnit + roundToOneDecimal(weight - (int) (weight / 14.0f) * 14) + poundUnit;
    }

    public static String removeChar(String text, char target) {
        StringBuffer builder = new StringBuffer();
        int i = 0;
        while (i < text.length()) {
            char ch = text.charAt(i);
            if (ch != target) {
                builder.append(ch);
            }
            i++;
        }
        return builder.toString();
    }

    /**
     * Splits the float's string form at the dot. For example, 12.5 gives ["12", ".5分"].
     */
    public static String[] splitDecimalPart(float value) {
        String[] parts = ("" + value).split("\\.");
        parts[1] = "." + parts[1] + "分";
        return parts;
    }

    /**
     * The inches are rounded by adding 0.5 before truncating, and 12 carries into feet. For
     * example, 180 / 2.5372 rounds to 70.94, which is 5 feet with 10.94 + 0.5 truncated to 11
     * inches, giving [5, 11].
     */
    public static int[] splitInchesFloat(float value) {
        int[] result = new int[2];
        float normalized = divideByFactor(value);
        result[0] = (int) (normalized / 12.0f);
        result[1] = (int) ((normalized - result[0] * 12) + 0.5);
        if (result[1] == 12) {
            result[0]++;
            result[1] = 0;
        }
        return result;
    }

    /**
     * 四舍五入到指定小数位后格式化，小数点固定为 "."
     */
    public static String formatDecimal(double value, int decimals) {
        double rounded = roundDouble(value, decimals);
        return String.format(Locale.CHINA, "%." + decimals + "f", Double.valueOf(rounded)).replace(",", ".");
    }

    public static String[] splitByDash(String value) {
        return ("" + value).split("\\-");
    }

    public static String[] splitByDelimiterFromSecondChar(String text) {
        // Uses the second character of the text as the delimiter, escaped with a backslash for the
        // regex. The text needs at least two characters or substring throws.
        return text.split("\\" + text.substring(1, 2));
    }

    public static int randomInRange(int min, int max) {
        // nextInt requires max > 0. For example, with min 5 and max 10, nextInt(10) % 6 + 5 yields
        // values from 5 to 10.
        return new Random().nextInt(max) % (max - min + 1) + min;
    }

    public static int randomSigned(int max) {
        // Yields values from -max to max - 1.
        return new Random().nextInt(max * 2) - max;
    }

    public static String randomDigits4() {
        StringBuilder builder = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 4; i++) {
            // Math.abs turns the negative remainders of nextInt() % 10 into digits 0 to 9.
            builder.append(Math.abs(random.nextInt() % 10));
        }
        return builder.toString();
    }

    public static String formatFeetInchesInt(int value) {
        int feet = value / 12;
        int inches = value % 12;
        return feet + "'" + inches + "\"";
    }

    public static int[] splitInches(int value) {
        int[] result = new int[2];
        float normalized = divideByFactor(value);
        result[0] = (int) (normalized / 12.0f);
        result[1] = (int) ((normalized - result[0] * 12) + 0.5);
        if (result[1] == 12) {
            result[0]++;
            result[1] = 0;
        }
        return result;
    }

    public static String formatInches(int value) {
        int[] parts = splitInches(value);
        return parts[0] + "'" + parts[1] + "\"";
    }

    public static String formatInchesFloat(float value) {
        int[] parts = splitInchesFloat(value);
        return parts[0] + "'" + parts[1] + "\"";
    }

    /**
     * Unlike splitInchesFloat, the inches are not rounded to whole numbers, and a zero feet or
     * zero inches part is left out of the text.
     */
    public static String formatFeetInchesFloat(float value) {
        float normalized = divideByFactor(value);
        int feet = (int) (normalized / 12.0f);
        float inches = normalized - feet * 12;
        if (inches == 12.0f) {
            feet++;
            inches = 0.0f;
        }
        String feetPart = (feet == 0 ? "" : feet + "'");
        String inchesPart = (inches == 0.0f ? "" : toOneDecimalString(inches) + "\"");
        return feetPart + inchesPart;
    }

    public static float toJin(float weight) {
        return weight * 11023.0f / 10000.0f * 2.0f;
    }

    public static String padTwoDigits(int value) {
        if (value >= 10) {
            return String.valueOf(value);
        }
        return "0" + value;
    }

    public static String formatTwoDecimals(float value) {
        String text = "" + value;
        int dotIndex = text.indexOf(".");
        // A float string with exactly one fractional digit, such as "3.5", is padded to "3.50".
        // Other values are rounded half-up and printed as a float, which can drop trailing zeros.
        if (text.length() == dotIndex + 2) {
            return text + "0";
        }
        return "" + new BigDecimal(String.valueOf(value)).setScale(2, 4).floatValue();
    }

    public static char[] buildCharTable() {
        char[] result = new char[70];
        int[] codes = new int[26];
        for (int i = 0; i < 26; i++) {
            codes[i] = i + 97;
            result[i] = (char) codes[i];
        }
        char[] upper = new char[26];
        int[] upperCodes = new int[26];
        for (int i = 0; i < 26; i++) {
            upperCodes[i] = i + 65;
            upper[i] = (char) upperCodes[i];
        }
        System.arraycopy(upper, 0, result, 26, 26);
        char[] digits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '@', '.', '-', '_', ','};
        System.arraycopy(digits, 0, result, 52, 15);
        return result;
    }

    public static float roundTwoDecimals(double value) {
        return BigDecimal.valueOf(value).setScale(2, 4).floatValue();
    }

    public static float toStones(float weight) {
        return roundToOneDecimal(normalizeWeight(weight) / 14.0f);
    }

    public static float toStonesRounded(float weight) {
        return roundTwoDecimals(normalizeWeight(weight) / 14.0f);
    }

    public static float fromJin(float weight) {
        return roundTwoDecimals(weight * 10000.0f / 11023.0f / 2.0f);
    }

    public static float divideByFourteen(float value) {
        return value / 14.0f;
    }

    public static float fromStones(float weight) {
        return fromJin(weight * 14.0f);
    }

    public static float roundFloat(float value, int decimals) {
        // Building the BigDecimal from String.valueOf means rounding acts on the digits
        // Float.toString prints, not on the float's widened binary value.
        return new BigDecimal(String.valueOf(value)).setScale(decimals, 4).floatValue();
    }

    public static String formatDecimalFloat(float value, int decimals) {
        return formatDecimal(value, decimals);
    }

    public static float divideByFactor(float value) {
        return roundTwoDecimals(value / CONVERSION_FACTOR);
    }

    public static double toOneDecimalDouble(float value) {
        return roundToOneDecimalFloat(value / CONVERSION_FACTOR);
    }

    public static String toOneDecimalString(float value) {
        return "" + new BigDecimal(String.valueOf(value)).setScale(1, 4).floatValue();
    }

    public static float feetInchesToFloat(int feet, int inches) {
        // Multiplies back by the factor that divideByFactor divides by. For example, 5 feet 11
        // inches gives 71 * 2.5372 = 180.1412, which rounds to 180.14.
        return roundTwoDecimals((feet * 12 + inches) * CONVERSION_FACTOR);
    }

    public static float toOneDecimalFromFactor(float value) {
        return roundToOneDecimalFloat(value * CONVERSION_FACTOR);
    }

    public static int floorInt(double value) {
        return (int) Math.floor(value);
    }

    @SuppressLint({"DefaultLocale"})
    public static double roundDouble(double value, int decimals) {
        double result = 0.0;
        try {
            // BigDecimal.valueOf throws NumberFormatException for NaN or infinity; that case falls
            // back to 0.0.
            result = BigDecimal.valueOf(value).setScale(decimals, 4).doubleValue();
        } catch (NumberFormatException ignored) {
        }
        return result;
    }

    public static float roundToOneDecimalFloat(double value) {
        float result = 0.0f;
        try {
            result = BigDecimal.valueOf(value).setScale(1, 4).floatValue();
        } catch (NumberFormatException ignored) {
        }
        return result;
    }

    public static float roundToOneDecimal(float value) {
        return roundToOneDecimalFloat(value);
    }

    public static double roundStringDouble(String value, int decimals) {
        double result = 0.0;
        try {
            // Rounding mode 1 truncates toward zero. A string that cannot be parsed returns 0.0.
            result = new BigDecimal(value).setScale(decimals, 1).doubleValue();
        } catch (NumberFormatException ignored) {
        }
        return result;
    }

    public static int ceilInt(double value) {
        return (int) Math.ceil(value);
    }

    public static int roundToInt(double value) {
        return (int) Math.round(value);
    }

    public static String formatDifference(float current, float previous, Boolean usePounds, String stoneUnit, String poundUnit) {
        if (usePounds) {
            // Both values are normalized before subtracting, and a negative difference is
            // formatted as its magnitude with a leading "-".
            float diff = normalizeWeight(current) - normalizeWeight(previous);
            if (diff < 0.0f) {
                return "-" + formatStoneSuffixed(Math.abs(diff), stoneUnit, poundUnit);
            }
            return formatStoneSuffixed(diff, stoneUnit, poundUnit);
        }
        // The stone values are each fixed to two decimals before subtracting, and the difference
        // is rounded again to hundredths. For example, toStoneFloat(70) is 154.4 / 14, which
        // becomes 11.03.
        float diff = (Float.valueOf(toStoneFloat(current) - toStoneFloat(previous)).floatValue() * 100.0f);
        return Math.round(diff) / 100.0f + stoneUnit;
    }
}
