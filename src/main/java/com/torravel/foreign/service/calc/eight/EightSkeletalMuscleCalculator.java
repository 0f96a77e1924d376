/*
 * Builds the skeletal muscle mass entry from the model's sinew value. The standard band is a
 * per-gender share of a reference weight from WeightEvaluator, widened ten percent each way and
 * rounded under the rounded-weight display setting. The scale ends come from height bands per
 * gender. The bar mark shows for any level other than 0, and difValue is fixed at 0.
 */
package com.torravel.foreign.service.calc.eight;

import com.torravel.foreign.service.calc.WeightEvaluator;
import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.WeightUnitHelper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.service.calc.MuscleMassCalculator;
import settings.DisplaySettings;
import numberutil.NumberUtils;

public class EightSkeletalMuscleCalculator extends MuscleMassCalculator {

    public EightSkeletalMuscleCalculator(Context context) {
        super(context);
    }

    // whole values use the alternative rounding when the display setting is on, otherwise two decimals
    private float roundForDisplay(float weight) {
        if (DisplaySettings.useRoundedWeight(context)
                && String.valueOf(NumberUtils.formatFloat(weight)).endsWith("0")) {
            return NumberUtils.formatFloat(weight);
        }
        return NumberUtils.getPrecisionValue(weight, 2);
    }

    /**
     * Gender 0 keeps 0.71965 of the reference weight and any other gender 0.79191. With a
     * reference weight of 60, gender 0 gives 43.179, so the band is 38.8611 to 47.4969 before
     * rounding.
     */
    private float[] standardRange(int gender, float height) {
        float index = WeightEvaluator.calcReferenceWeight(gender, height);
        float[] range;
        if (gender == 0) {
            index = index * 0.71965f;
            range = new float[]{roundForDisplay(index * 0.9f), roundForDisplay(index * 1.1f)};
        } else {
            index = index * 0.79191f;
            range = new float[]{roundForDisplay(index * 0.9f), roundForDisplay(index * 1.1f)};
        }
        return range;
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar3_1;
    }

    @Override
    public String[] getLevelNames() {
        String[] result = new String[3];
        result[0] = context.getResources().getString(R.string.substandard);
        result[1] = context.getResources().getString(R.string.scale_target_qualified);
        result[2] = context.getResources().getString(R.string.overproof);
        return result;
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel mdm, DeviceInfoModel devInfoModel) {

        ReportItemData result = new ReportItemData();
        result.setType(9);
        result.setUnit(WeightUnitHelper.getBasicUnitLabel(context));
        // With the setting on, the stored value is formatFloat of the sinew value. With the
        // setting off, the raw sinew value is stored. Either way, grading below uses the raw sinew
        // value.
        if (DisplaySettings.useRoundedWeight(context)) {
            float dValue = NumberUtils.formatFloat(mdm.getSinew());
            if (String.valueOf(dValue).endsWith("0")) {
                result.setValue(NumberUtils.formatFloat(mdm.getSinew()));
            } else {
                result.setValue(NumberUtils.formatFloat(mdm.getSinew()));
            }
        } else {
            result.setValue(mdm.getSinew());
        }

        // These bands set scale ends only. Gender 1 splits into below 160, 160 to 170 inclusive,
        // and above 170. Any other gender splits into below 150, 150 to 160 inclusive, and above
        // 160. For example, gender 0 at height 155 uses 16.45 to 75.
        if ((mdm.getGender() == 1)) {
            if (mdm.getHeight() < 160) {
                result.setStartValue(19.25f);
                result.setEndValue(93);
            } else if (mdm.getHeight() <= 170) {
                result.setStartValue(22);
                result.setEndValue(104.8f);
            } else {
                result.setStartValue(24.7f);
                result.setEndValue(118.8f);
            }
        } else {
            if (mdm.getHeight() < 150) {
                result.setStartValue(14.55f);
                result.setEndValue(69.4f);
            } else if (mdm.getHeight() <= 160) {
                result.setStartValue(16.45f);
                result.setEndValue(75);
            } else {
                result.setStartValue(18.25f);
                result.setEndValue(85);
            }
        }
        float[] sinewStand = standardRange(mdm.getGender(), mdm.getHeight());
        int[] sinewStandIndex = {1, 0};

        setLevelWithDirections(result, sinewStand, sinewStandIndex, mdm.getSinew(), 1);
        // Any nonzero level shows the mark and only level 0 hides it.
        result.setShowMark(result.getLevel() != 0);
        result.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_sinew));
        // Set to 0 after grading, so the entry reports no distance to the band.
        result.setDifValue(0);

        return result;
    }
}
