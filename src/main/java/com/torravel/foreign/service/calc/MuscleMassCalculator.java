/*
 * Reports skeletal muscle mass. A static helper derives it from weight, fat percentage and bone
 * mass, while buildIndicator shows the stored sinew value against limits chosen by gender and a
 * height band. When the rounded-weight display setting is on, whole values drop their decimal;
 * this applies to the shown value and, through adjustForDisplay, to the dividers and difference
 * value. Below the lower limit, the distance to that limit is stored as the difference value.
 */
package com.torravel.foreign.service.calc;

import settings.DisplaySettings;
import report.ReportItemData;

import numberutil.NumberUtils;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.WeightUnitHelper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

public class MuscleMassCalculator extends IndexCalculator {


    public MuscleMassCalculator(Context context) {
        super(context);
    }

    @Override
    public int getDescriptionResId() {
        return R.string.AnalysisReportViewController_standand_sinew;
    }

    /**
     * Lean mass minus bone is weight × (1 − fat% / 100) − bone, passed through a string to
     * roundString with 2 places. Example: 70, 20 and 3 give 70 × 0.8 − 3 ≈ 53. The result is 0
     * whenever bone is not positive.
     */
    public static float calculateMuscleMass(MeasuredDataModel measuredData) {
        float BM = measuredData.getWeight();
        float BF = measuredData.getBodyFat();

        float sinew = 0;
        if (measuredData.getBone() > 0)
            sinew = (float) NumberUtils.roundString(String.valueOf(BM * (1 - BF / 100) - measuredData.getBone()), 2);
        return sinew;
    }

    @Override
    public int getType() {
        return 9;
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportItemData indexInfo = new ReportItemData();
        float height = 0;
        // Stature is used when it is positive; otherwise height is the fallback. The chosen value
        // selects the band below and the matching difference baseline.
        if (measuredData.getStature() > 0)
            height = (float) measuredData.getStature();
        else
            height = (float) measuredData.getHeight();

        indexInfo.setType(9);
        indexInfo.setUnit(WeightUnitHelper.getBasicUnitLabel(context));
        // Only the displayed value is rounded here. The level further down is computed from the
        // raw getSinew value.
        if (DisplaySettings.useRoundedWeight(context)) {
            if (String.valueOf(NumberUtils.formatFloat(measuredData.getSinew())).endsWith("0")) {
                indexInfo.setValue(NumberUtils.getPrecisionValue(measuredData.getSinew(), 0));
            } else {
                indexInfo.setValue(NumberUtils.formatFloat(measuredData.getSinew()));
            }
        } else
            indexInfo.setValue(measuredData.getSinew());

        float startValue, endValue;
        float[] levels;
        // In every band the start value is half the lower divider and the end value is twice the
        // upper one, for example 38.5 → 19.25 and 46.5 → 93. Gender 1 splits at 160 and 170, and
        // other gender values split at 150 and 160; each middle band includes its upper bound.
        if ((measuredData.getGender() == 1)) {
            if (height < 160) {
                startValue = 19.25f;
                endValue = 93.0f;
                levels = new float[]{adjustForDisplay(38.5f), adjustForDisplay(46.5f)};
            } else if (height <= 170f) {
                startValue = 22f;
                endValue = 104.8f;
                levels = new float[]{adjustForDisplay(44), adjustForDisplay(52.4f)};
            } else {
                startValue = 24.7f;
                endValue = 118.8f;
                levels = new float[]{adjustForDisplay(49.4f), adjustForDisplay(59.4f)};
            }
        } else {
            if (height < 150) {
                startValue = 14.55f;
                endValue = 69.4f;
                levels = new float[]{adjustForDisplay(29.1f), adjustForDisplay(34.7f)};
            } else if (height <= 160) {
                startValue = 16.45f;
                endValue = 75.0f;
                levels = new float[]{adjustForDisplay(32.9f), adjustForDisplay(37.5f)};
            } else {
                startValue = 18.25f;
                endValue = 85.0f;
                levels = new float[]{adjustForDisplay(36.5f), adjustForDisplay(42.5f)};
            }
        }

        indexInfo.setStartValue(startValue);
        indexInfo.setEndValue(endValue);

        setLevelWithDirections(indexInfo, levels, new int[]{1, 0},
                measuredData.getSinew(), 1);

        indexInfo.setWeightScaleData(indexInfo.getLevel() != 0);
        indexInfo.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_sinew));
        // Level 0 gets the gap to its band's lower limit. These constants repeat the first divider
        // of each band above, so both places must change together. Example: sinew 40 with gender 1
        // and height 165 gives |40 − 44| = 4.
        if (indexInfo.getLevel() < 1) {
            if ((measuredData.getGender() == 1)) {
                if (height < 160)
                    indexInfo.setDifValue(adjustForDisplay(Math.abs(measuredData.getSinew() - 38.5f)));
                else if (height <= 170)
                    indexInfo.setDifValue(adjustForDisplay(Math.abs(measuredData.getSinew() - 44.0f)));
                else
                    indexInfo.setDifValue(adjustForDisplay(Math.abs(measuredData.getSinew() - 49.4f)));
            } else {
                if (height < 150) {
                    indexInfo.setDifValue(adjustForDisplay(Math.abs(measuredData.getSinew() - 29.1f)));
                } else if (height <= 160)
                    indexInfo.setDifValue(adjustForDisplay(Math.abs(measuredData.getSinew() - 32.9f)));
                else
                    indexInfo.setDifValue(adjustForDisplay(Math.abs(measuredData.getSinew() - 36.5f)));
            }
        } else
            indexInfo.setDifValue(0);


        return indexInfo;
    }

    @Override
    public String[] getLevelNames() {
        String[] texts = new String[3];
        texts[0] = context.getResources().getString(R.string.report_skeleta_muscle_inadequate);
        texts[1] = context.getResources().getString(R.string.scale_target_qualified);
        texts[2] = context.getResources().getString(R.string.scale_target_enough);
        return texts;
    }

    @Override
    public int getTitleResId() {
        return R.string.sinew;
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar3_3;
    }

    @Override
    public int getSortOrder() {
        return 18;
    }

    @Override
    public int getIconResId() {
        return R.drawable.report_skeletal_muscle;
    }

    /**
     * 处理小数显示
     */
    public float adjustForDisplay(float value) {
        if (DisplaySettings.useRoundedWeight(context)) {
            String format = String.valueOf(NumberUtils.formatFloat(value));
            //当102.0为这种整数时,返回102
            if (format.endsWith("0")) {
                return NumberUtils.getPrecisionValue(value, 0);
            } else
                return value;
        } else return value;
    }
}
