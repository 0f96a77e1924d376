package converter;

import conversion.WeightConverter;

/**
 * Weight and length conversions for profile texts; weights go through WeightConverter.
 */
public class UnitConverter {

    public static float kgToLb(float kg) {
        return WeightConverter.kgToLb(kg);
    }

    public static float kgToSt(float kg) {
        return WeightConverter.kgToSt(kg);
    }

    public static String formatStLb(float kg, int unitSetting, String stUnit, String lbUnit) {
        return WeightConverter.formatStLb(kg, unitSetting, stUnit, lbUnit);
    }

    /** Centimetres as [feet, inches], rounded to the nearest inch. */
    public static int[] cmToFeetInch(int cm) {
        int inches = Math.round(cm / 2.54f);
        return new int[]{inches / 12, inches % 12};
    }

    /** Centimetres as whole inches, e.g. "31in". */
    public static String cmToInchText(int cm) {
        return Math.round(cm / 2.54f) + "in";
    }
}
