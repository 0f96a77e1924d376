package converter;

/** Height in centimetres and in feet and inches (1 in = 2.54 cm, 12 in = 1 ft). */
public class HeightConverter {

    public static int toInches(int feet, int inches) {
        return feet * 12 + inches;
    }

    public static double inchesToCm(double inches) {
        return util.HeightUtils.inchesToCmRounded(inches, 2);
    }

    public static int inchesToCm(int inches) {
        return round(inchesToCm((double) inches));
    }

    public static double feetInchesToCm(int feet, int inches) {
        return util.HeightUtils.feetInchesToCmRounded(feet, inches, 2);
    }

    /** Whole feet and the inches left over, the inches rounded (170 cm gives 5' 7"). */
    public static int[] cmToFeetInches(int cm) {
        int inches = (int) Math.round(cm / 2.54);
        return new int[]{inches / 12, inches % 12};
    }

    public static int round(double value) {
        return (int) Math.round(value);
    }
}
