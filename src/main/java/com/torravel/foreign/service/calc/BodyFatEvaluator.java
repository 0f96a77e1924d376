/*
 * Builds the body-fat percentage row of the report, and picks the bar image and band names that go
 * with it. buildIndicator chooses bounds by gender, adding a fifth bound for women under 10%, and
 * records that choice in isVeryLow. getBarResId and getLevelNames read isVeryLow, so they match a
 * measurement only when called after buildIndicator for it. Before any build they act as for the
 * four-bound case.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;


public class BodyFatEvaluator extends BodyFatCalculator {
    /**
     * Only calculate sets this flag, for every measurement, and only females below 10% set it true.
     * getBarDrawable and getTargetTexts read it, so they reflect the last measurement calculated.
     */
    private boolean isVeryLow;

    public BodyFatEvaluator(Context context) {
        super(context);
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel mData, DeviceInfoModel deviceInfo) {
        ReportItemData index = new ReportItemData();
        index.setType(4);
        index.setUnit("%");
        index.setValue(mData.getBodyFat());
        index.setStartValue(5);
        index.setEndValue(75);

        // Men get bounds 6, 13, 17 and 25, and women 14, 21, 25 and 32. Women under 10% get 10 in
        // front, so five bounds make six bands, which matches the six names in getLevelNames.
        float[] min_normal_max;
        boolean isMale = (mData.getGender() == 1);
        if (isMale) {
            isVeryLow = false;
            min_normal_max = new float[]{6, 13, 17, 25};
        } else {
            if (index.getValueRaw() < 10) {
                isVeryLow = true;
                min_normal_max = new float[]{10, 14, 21, 25, 32};
            } else {
                isVeryLow = false;
                min_normal_max = new float[]{14, 21, 25, 32};
            }
        }

        // There is one direction flag per bound: four bounds use {1, 1, 1, 0}, and five use all
        // five entries. The stand position is 2 with four bounds and 3 with five, and in the
        // matching name list both positions hold scale_target_fitness.
        int[] max_normal_min = new int[]{1, 1, 1, 1, 0};
        int[] standIndexes;
        if (min_normal_max.length == 4) {
            standIndexes = new int[]{1, 1, 1, 0};
        } else {
            standIndexes = max_normal_min;
        }

        int stand;
        if (min_normal_max.length == 4) {
            stand = 2;
        } else {
            stand = 3;
        }
        setLevelWithDirections(index, min_normal_max, standIndexes, mData.getBodyFat(), stand);

        index.setTextInfo(context.getResources()
                .getString(R.string.AnalysisReportViewController_standand_bodyfat));

        // The stand flag set here replaces what the level call left, and it spans more than the
        // fitness band: 6 to 25 for men, 14 to 32 for women. Outside that range the gap is to the
        // nearer end, e.g. a man at 30% gets 5 and a woman at 8% gets 6; inside it the gap is 0.
        if (isMale) {
            index.setStand(index.getValueRaw() >= 6 && index.getValueRaw() <= 25);
            if (index.getValueRaw() < 6) {
                index.setDifValue(Math.abs(index.getValueRaw() - 6));
            } else if (index.getValueRaw() > 25) {
                index.setDifValue(Math.abs(index.getValueRaw() - 25));
            } else {
                index.setDifValue(0);
            }
        } else {
            index.setStand(index.getValueRaw() >= 14 && index.getValueRaw() <= 32);
            if (index.getValueRaw() < 14) {
                index.setDifValue(Math.abs(index.getValueRaw() - 14));
            } else if (index.getValueRaw() > 32) {
                index.setDifValue(Math.abs(index.getValueRaw() - 32));
            } else {
                index.setDifValue(0);
            }
        }
        return index;
    }

    /**
     * Uses the isVeryLow left by the last buildIndicator call, so it matches that measurement
     * only.
     */
    @Override
    public int getBarResId() {
        if (isVeryLow) {
            return R.drawable.bar_bodyfat;
        } else {
            return R.drawable.bar_bodyfat_lack;
        }
    }

    /**
     * Returns six names when the last build added the under-10 bound, and five otherwise, one per
     * band.
     */
    @Override
    public String[] getLevelNames() {
        if (isVeryLow) {
            return new String[]{context.getResources().getString(R.string.scale_target_extremely_low),
                    context.getResources().getString(R.string.scale_target_thin),
                    context.getResources().getString(R.string.scale_target_robust),
                    context.getResources().getString(R.string.scale_target_fitness),
                    context.getResources().getString(R.string.scale_target_acceptable),
                    context.getResources().getString(R.string.scale_target_obesity)};
        } else {
            return new String[]{context.getResources().getString(R.string.scale_target_thin),
                    context.getResources().getString(R.string.scale_target_robust),
                    context.getResources().getString(R.string.scale_target_fitness),
                    context.getResources().getString(R.string.scale_target_acceptable),
                    context.getResources().getString(R.string.scale_target_obesity)};
        }
    }
}
