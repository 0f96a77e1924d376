package conversion;

/**
 * Weight conversions between kg, lb and st (1 kg = 2.2046 lb, 1 st = 14 lb). Ruler values for
 * stone screens are in stones.
 */
public class WeightConverter {

    public static final float LB_PER_KG = 2.2046f;

    /** Rounds to one decimal. */
    public static float roundWeight(float value) {
        return Math.round(value * 10f) / 10f;
    }

    public static float kgToLb(float kg) {
        return roundWeight(kg * LB_PER_KG);
    }

    public static float lbToKg(float lb) {
        return lb / LB_PER_KG;
    }

    public static float kgToSt(float kg) {
        return roundWeight(kg * LB_PER_KG / 14f);
    }

    public static float stToKg(float st) {
        return st * 14f / LB_PER_KG;
    }

    public static float stToRulerValue(double st) {
        return (float) st;
    }

    public static float kgToStRulerValue(float kg) {
        return kg * LB_PER_KG / 14f;
    }

    public static float kgToStLbRulerValue(float kg) {
        return kg * LB_PER_KG / 14f;
    }

    /** "10st 3.5lb" when stAndLb, else "10.2st". */
    public static String formatSt(float kg, boolean stAndLb, String stUnit, String lbUnit) {
        float lb = kg * LB_PER_KG;
        if (!stAndLb) {
            return roundWeight(lb / 14f) + stUnit;
        }
        int st = (int) (lb / 14f);
        float rest = roundWeight(lb - st * 14f);
        if (rest >= 14f) {
            st += 1;
            rest = roundWeight(rest - 14f);
        }
        return st + stUnit + " " + rest + lbUnit;
    }

    /** unitSetting as stored under unit_weight: 3 is st+lb, anything else here is st. */
    public static String formatStLb(float kg, int unitSetting, String stUnit, String lbUnit) {
        return formatSt(kg, unitSetting == 3, stUnit, lbUnit);
    }
}
