/*
 * Converts centimetres to inches by dividing by 2.54, so 127 cm gives about 50.
 */
package unit;

/**
 * Length unit conversion.
 */
public class UnitConverter {

    public static final float CM_PER_INCH = 2.54f;

    public static float toInches(float cm) {
        return cm / CM_PER_INCH;
    }
}
