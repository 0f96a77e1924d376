/*
 * Reports body water as a mass in the same unit as weight. The measured water percentage is
 * converted to a mass and graded against a band that scales with body weight. Only the indicator,
 * level names and bar drawable are overridden here. Title, type, icon and description therefore
 * come from WaterMassCalculator, whose buildIndicator this one mirrors except for the lower limit
 * used when gender is 1.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.WeightUnitHelper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

/**
 * Calculates body water mass based on water-mass rate and body weight.
 * 体内水份 = 体重 × 含水百分比
 */
public class BodyWaterCalculator extends WaterMassCalculator {

    /**
     * Band limits are percentages of body weight, not masses, and buildIndicator multiplies each
     * one by the weight. The gender-1 lower limit here is 50, while WaterMassCalculator uses 55.
     */
    private static final float MALE_MIN = 50.0f;
    private static final float MALE_MAX = 65.0f;
    private static final float FEMALE_MIN = 45.0f;
    private static final float FEMALE_MAX = 60.0f;

    public BodyWaterCalculator(Context context) {
        super(context);
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportItemData indexInfo = new ReportItemData();

        float waterRate = measuredData.getWater();
        float weight = measuredData.getWeight();
        // Example: weight 70 and water 55 give 70 × 55 / 100 = 38.5. A zero water reading yields a
        // mass of 0.
        float waterMass = weight * waterRate / 100f;

        indexInfo.setUnit(WeightUnitHelper.getBasicUnitLabel(context));
        indexInfo.setValue(waterMass);

        float startValue, endValue;
        float[] dividers;
        if ((measuredData.getGender() == 1)) {
            startValue = 27.5f;
            endValue = 130f;
            // For weight 70 the dividers are 70 × 50 / 100 = 35 and 70 × 65 / 100 = 45.5, so the
            // 38.5 above falls between them.
            dividers = new float[]{weight * MALE_MIN / 100, weight * MALE_MAX / 100};
        } else {
            startValue = 22.5f;
            endValue = 120f;
            dividers = new float[]{weight * FEMALE_MIN / 100, weight * FEMALE_MAX / 100};
        }
        indexInfo.setStartValue(startValue);
        indexInfo.setEndValue(endValue);

        setLevelWithDirections(indexInfo, dividers, new int[]{1, 0},
                waterMass, 1);

        indexInfo.setWeightScaleData(indexInfo.getLevel() > 0);
        indexInfo.setTextInfo(context.getResources().getString(R.string.water_mass_desc));
        return indexInfo;
    }

    @Override
    public String[] getLevelNames() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.normality),
                context.getResources().getString(R.string.scale_target_hight)
        };
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar_water;
    }
}
