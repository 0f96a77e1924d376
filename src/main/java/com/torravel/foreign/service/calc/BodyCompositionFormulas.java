package com.torravel.foreign.service.calc;

import numberutil.NumberUtils;

import com.torravel.foreign.measure.model.MeasuredDataModel;

/**
 * Shared formula constants and body composition estimation methods.
 */
public class BodyCompositionFormulas {

    public static final float[] COEFFS_1 = {1.662f, 0.00089f, 0.00039f, 0.001f, 3.3f, 0.08f};
    public static final float[] COEFFS_2 = {2.877f, 0.00090f, 0.000392f, 0.00095f, 4.5f, 0.0693f};
    public static final float[] COEFFS_3 = {4.826f, 0.0009058f, 0.00039f, 0.0009f, 6.311f, 0.0442f};
    public static final float[] COEFFS_4 = {6.771f, 0.0009121f, 0.000392f, 0.00083f, 8.5f, 0.019f};
    public static final float[] COEFFS_5 = {10.659f, 0.0009248f, 0.00039f, 0.00069f, 12.89f, 0.01f};

    /**
     * 按给定系数计算身体成分.
     * 结果 = c0 + (c1*身高平方) + (c2*1000*体重) - (c3*压力) - (c4*性别) - (c5*年龄)
     * <p/>
     * 性别 女1 男0
     */
    public static float calculateBodyComposition(float[] coff, MeasuredDataModel data) {
        float height;
        if (data.getStature() > 0) {
            height = (float) data.getStature();
        } else
            height = data.getHeight();

        int pressure;
        //没有返回压力值时采用默认值
        if (data.getResistance() == 0) {
            pressure = 0;
            if (data.getActualResistance() == 0) {
                pressure += 200;
            }
        } else {
            pressure = data.getResistance();
        }
        float fatPercentage = 0;
        fatPercentage = coff[0]
                + coff[1] * height * height
                + coff[2] * 1000 * data.getWeight()
                - coff[3] * pressure
                - coff[4] * (!(data.getGender() == 1) ? 1 : 0)
                - coff[5] * data.getAge();

        if (fatPercentage >= data.getWeight() * 0.95f && fatPercentage <= data.getWeight()) {
            fatPercentage = data.getWeight() * 0.949f;
        } else if (fatPercentage < 0) {
            fatPercentage = 0;
        }
        return fatPercentage;
    }

    /**
     * Select high-range coefficient set based on the given ratio (>0.9, 0.85-0.9, <0.85).
     */
    public static float[] selectHighCoeffs(float raw) {
        if (raw > 0.9) return COEFFS_1;
        if (raw >= 0.85) return COEFFS_2;
        return COEFFS_3;
    }

    /**
     * Select low-range coefficient set based on the given ratio (>0.8, 0.75-0.8, <0.75).
     */
    public static float[] selectLowCoeffs(float raw) {
        if (raw > 0.8) return COEFFS_1;
        if (raw >= 0.75) return COEFFS_2;
        return COEFFS_3;
    }

    /**
     * Estimate using the fixed coefficient set for the model's gender.
     */
    public static float estimateWaterMassByModel(MeasuredDataModel data) {
        float[] coff = (data.getGender() == 1) ? COEFFS_2 : COEFFS_1;
        return calculateBodyComposition(coff, data);
    }

    /**
     * Estimate using a coefficient set chosen from a rounded ratio and the model's gender.
     */
    public static float estimateWaterMassByRatio(MeasuredDataModel data) {
        float raw = NumberUtils.getPrecisionValue(0, 3);
        float[] coff;
        if ((data.getGender() == 1)) {
            coff = selectHighCoeffs(raw);
        } else {
            coff = selectLowCoeffs(raw);
        }
        return calculateBodyComposition(coff, data);
    }
}
