/*
 * Builds the body-fat mass row of the report: body-fat percentage times weight over 100, labelled
 * with the user's basic weight unit. Its bands are the body-fat percentage bounds scaled by
 * weight. buildIndicator records in isVeryLow whether a woman's percentage was under 10, and
 * getBarResId and getLevelNames read it, so they follow the last measurement built. Before any
 * build they give the four-bound bar and five names.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.WeightUnitHelper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;


public class BodyFatMassEvaluator extends BodyFatMassCalculator {
    /**
     * Only calculate sets this flag, for every measurement, and it is true only for very-low
     * females. getBarDrawable and getTargetTexts read it, so they reflect the last measurement
     * calculated.
     */
    private boolean isVeryLow;

    public BodyFatMassEvaluator(Context context) {
        super(context);
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel data, DeviceInfoModel deviceInfo) {
        ReportItemData index = new ReportItemData();
        // E.g. 20% body fat at weight 70 gives 20 × 70 / 100 = 14.
        float value = data.getBodyFat() * data.getWeight() / 100;
        index.setType(19);
        index.setUnit(WeightUnitHelper.getBasicUnitLabel(context));
        index.setValue(value);
        index.setStartValue(5);
        index.setEndValue(75);

        // Each bound is weight times a percentage. A woman of weight 60 gets 8.4, 12.6, 15 and
        // 19.2, and a man of weight 80 gets 4.8, 10.4, 13.6 and 20. The mass, not the percentage,
        // is placed against these.
        float[] min_normal_max;
        boolean isMale = (data.getGender() == 1);
        if (isMale) {
            isVeryLow = false;
            min_normal_max = new float[]{data.getWeight() * 6 / 100, data.getWeight() * 13 / 100, data.getWeight() * 17 / 100, data.getWeight() * 25 / 100};
        } else {
            // This compares the body fat percentage against 10. Below it, women get an
            // extra lowest band, giving five bounds and six labels.
            if (data.getBodyFat() < 10) {
                isVeryLow = true;
                min_normal_max = new float[]{data.getWeight() * 10 / 100, data.getWeight() * 14 / 100, data.getWeight() * 21 / 100, data.getWeight() * 25 / 100, data.getWeight() * 32 / 100};
            } else {
                isVeryLow = false;
                min_normal_max = new float[]{data.getWeight() * 14 / 100, data.getWeight() * 21 / 100, data.getWeight() * 25 / 100, data.getWeight() * 32 / 100};
            }
        }

        // The direction flags and stand position follow the bound count: {1, 1, 1, 0} with stand 2
        // for four bounds, and all five flags with stand 3 for five. In the matching name list
        // both positions hold scale_target_fitness.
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
        setLevelWithDirections(index, min_normal_max, standIndexes, value, stand);

        index.setTextInfo(context.getResources()
                .getString(R.string.AnalysisReportViewController_standand_bodyfat));

        // The stand flag set here replaces the level call's and covers weight × 6 to 25% for men
        // and weight × 14 to 32% for women. E.g. a woman of weight 60 at 35% has mass 21 against
        // an upper end of 19.2, so she is not standard and the gap is 1.8; inside the range the
        // gap is 0.
        if (isMale) {
            index.setStand(index.getValueRaw() >= (data.getWeight() * 6 / 100) && index.getValueRaw() <= (data.getWeight() * 25 / 100));
            if (index.getValueRaw() < (data.getWeight() * 6 / 100)) {
                index.setDifValue(Math.abs(index.getValueRaw() - data.getWeight() * 6 / 100));
            } else if (index.getValueRaw() > (data.getWeight() * 25 / 100)) {
                index.setDifValue(Math.abs(index.getValueRaw() - data.getWeight() * 25 / 100));
            } else {
                index.setDifValue(0);
            }
        } else {
            index.setStand(index.getValueRaw() >= (data.getWeight() * 14 / 100) && index.getValueRaw() <= (data.getWeight() * 32 / 100));
            if (index.getValueRaw() < (data.getWeight() * 14 / 100)) {
                index.setDifValue(Math.abs(index.getValueRaw() - data.getWeight() * 14 / 100));
            } else if (index.getValueRaw() > (data.getWeight() * 32 / 100)) {
                index.setDifValue(Math.abs(index.getValueRaw() - data.getWeight() * 32 / 100));
            } else {
                index.setDifValue(0);
            }
        }
        return index;
    }

    /**
     * Chooses the bar from the isVeryLow left by the last buildIndicator call.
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
     * Returns six names, with extremely low first, after a build for a very-low female, and five
     * otherwise, one per band.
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
