package text;

public class NumberUtils {

    /** At least two digits, zero-padded: 1 gives "01", 12 gives "12". */
    public static String padZero(int value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }
}
