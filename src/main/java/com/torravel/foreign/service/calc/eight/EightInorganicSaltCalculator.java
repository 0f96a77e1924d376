/*
 * Builds the inorganic salt entry from the model's bone value. The displayed value and both band
 * bounds are rounded according to the rounded-weight display setting. The scale ends are picked
 * from weight bands per gender. The standard band is a gender-specific fraction of a reference
 * weight from WeightEvaluator, widened ten percent each way. Grading through
 * setLevelWithDirections uses the unrounded bone value.
 */
package com.torravel.foreign.service.calc.eight;

import com.torravel.foreign.service.calc.WeightEvaluator;
import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.WeightUnitHelper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.service.calc.BoneCalculator;
import settings.DisplaySettings;
import numberutil.NumberUtils;

public class EightInorganicSaltCalculator extends BoneCalculator {
    public EightInorganicSaltCalculator(Context context) {
        super(context);
    }

    // whole values use the alternative rounding when the display setting is on, otherwise two decimals
    private float roundForDisplay(float value) {
        if (DisplaySettings.useRoundedWeight(context)
                && String.valueOf(NumberUtils.formatFloat(value)).endsWith("0")) {
            return NumberUtils.formatFloat(value);
        }
        return NumberUtils.getPrecisionValue(value, 2);
    }

    /**
     * Height reaches the band only through the reference weight; gender 0 takes 0.05235 of it and
     * any other gender 0.05782. With a reference weight of 60, gender 0 gives 3.141, so the band
     * is 2.8269 to 3.4551 before rounding.
     */
    private float[] standardRange(int gender, float height) {
        float index = WeightEvaluator.calcReferenceWeight(gender, height);
        float[] range;
        if (gender == 0) {
            index = index * 0.05235f;
            range = new float[]{roundForDisplay(index * 0.9f), roundForDisplay(index * 1.1f)};
        } else {
            index = index * 0.05782f;
            range = new float[]{roundForDisplay(index * 0.9f), roundForDisplay(index * 1.1f)};
        }
        return range;
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar3_1;
    }

    @Override
    public int getTitleResId() {
        return R.string.inorganic_salt;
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
        float value = mdm.getBone();

        result.setType(10);
        result.setUnit(WeightUnitHelper.getBasicUnitLabel(context));
        // The check looks at the String form of the float, so a result that prints as 3.0 ends in
        // "0". Otherwise the value is rounded to 2 places with roundDouble and cast back to float.
        if (DisplaySettings.useRoundedWeight(context)) {
            float dValue = NumberUtils.formatFloat(value);
            if (String.valueOf(dValue).endsWith("0")) {
                result.setValue(NumberUtils.formatFloat(value));
            } else {
                result.setValue((float) NumberUtils.roundDouble(value, 2));
            }
        } else {
            result.setValue((float) NumberUtils.roundDouble(value, 2));
        }

        // These are scale ends only, not the grade. For gender 1 the weight bands split at 60 and
        // 75; otherwise at 45 and 60. Weight 60 falls in the lightest male band, while 75 falls in
        // the heaviest. For example, gender 1 at weight 70 uses 1.35 to 6.2.
        if ((mdm.getGender() == 1)) {
            if (mdm.getWeight() <= 60) {
                result.setStartValue(1.15f);
                result.setEndValue(5.4f);
            } else if (mdm.getWeight() < 75) {
                result.setStartValue(1.35f);
                result.setEndValue(6.2f);
            } else {
                result.setStartValue(1.5f);
                result.setEndValue(6.8f);
            }
        } else {
            if (mdm.getWeight() <= 45) {
                result.setStartValue(0.8f);
                result.setEndValue(4);
            } else if (mdm.getWeight() < 60) {
                result.setStartValue(1);
                result.setEndValue(4.8f);
            } else {
                result.setStartValue(1.15f);
                result.setEndValue(5.4f);
            }
        }
        float[] saltStand = standardRange(mdm.getGender(), mdm.getHeight());

        int[] saltStandIndex = {1, 0};

        // The raw bone value is graded, so a value rounded for display can sit on the other side
        // of a bound than it appears to.
        setLevelWithDirections(result, saltStand, saltStandIndex, value, 1);
        result.setTextInfo(context.getResources().getString(R.string.inorganic_salt_desc));

        return result;
    }
}
