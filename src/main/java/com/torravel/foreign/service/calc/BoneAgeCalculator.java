/*
 * Builds the bone indicator like its parent, but its target bounds scale with body weight instead
 * of coming from fixed bands. The lower bound is 3% of weight for gender 1 and 2.5% otherwise,
 * rounded through parseRounded; the upper bound is 5% or 4%, left unrounded. It also records how
 * far a value below the range falls short of the lower bound, and it uses its own level names and
 * bar drawable.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.WeightUnitHelper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import numberutil.NumberUtils;
import settings.DisplaySettings;

public class BoneAgeCalculator extends BoneCalculator {
    @Override
    public ReportItemData buildIndicator(MeasuredDataModel model, DeviceInfoModel DeviceInfoModel) {
        ReportItemData result = new ReportItemData();
        float weight = model.getBone();
        result.setType(10);
        result.setUnit(WeightUnitHelper.getBasicUnitLabel(context));
        if (DisplaySettings.useRoundedWeight(context)) {
            // With the rounded display on, a two-decimal value whose text ends in 0 is shown
            // through formatFloat. In every other case the two-decimal value is stored.
            if (String.valueOf(NumberUtils.getPrecisionValue(weight, 2)).endsWith("0")) {
                result.setValue(NumberUtils.formatFloat(weight));
            } else {
                result.setValue(NumberUtils.getPrecisionValue(weight, 2));
            }
        } else {
            result.setValue(NumberUtils.getPrecisionValue(weight, 2));
        }

        // The weight bands for the bar ends are inclusive at 60 (male) and 45 (female), so a
        // weight of exactly 75 or 60 moves to the next band. The bar ends stay in kg, like the
        // value and the boundaries.
        if ((model.getGender() == 1)) {
            if (model.getWeight() <= 60) {
                result.setStartValue(1.15f);
                result.setEndValue(5.4f);
            } else if (model.getWeight() < 75) {
                result.setStartValue(1.35f);
                result.setEndValue(6.2f);
            } else {
                result.setStartValue(1.5f);
                result.setEndValue(6.8f);
            }
        } else {
            if (model.getWeight() <= 45) {
                result.setStartValue(0.8f);
                result.setEndValue(4.0f);
            } else if (model.getWeight() < 60) {
                result.setStartValue(1.0f);
                result.setEndValue(4.8f);
            } else {
                result.setStartValue(1.15f);
                result.setEndValue(5.4f);
            }
        }

        float[] range;
        if ((model.getGender() == 1)) {
            // Example: gender 1 at weight 70 gives a lower bound of about 2.1 after rounding, and
            // an upper bound of 3.5 taken from the raw product cast to float.
            range = new float[]{parseRounded(String.valueOf(model.getWeight() * 0.03)), (float) (model.getWeight() * 0.05)};
        } else {
            range = new float[]{parseRounded(String.valueOf(model.getWeight() * 0.025)), (float) (model.getWeight() * 0.04)};
        }

        setLevelWithDirections(result, range, new int[]{1, 0}, weight, 1);
        result.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_bone));
        // below the first boundary: store the distance to it
        if (result.getLevel() < 1) {
            if ((model.getGender() == 1)) {
                // The lower bound is recomputed here rather than read from range, so the 0.03 and
                // 0.025 factors appear twice and have to stay in step. The value compared is the
                // already formatted display value. Example: a value of 1.8 against a bound of 2.1
                // stores 0.3.
                result.setDifValue(parseRounded(String.valueOf(Math.abs(result.getValue() - parseRounded(String.valueOf(model.getWeight() * 0.03))))));
            } else {
                result.setDifValue(parseRounded(String.valueOf(Math.abs(result.getValue() - parseRounded(String.valueOf(model.getWeight() * 0.025))))));
            }
        } else {
            result.setDifValue(0);
        }

        return result;
    }

    @Override
    public String[] getLevelNames() {
        return new String[]{
                context.getResources().getString(R.string.scale_below_average),
                context.getResources().getString(R.string.scale_target_average),
                context.getResources().getString(R.string.scale_above_average)};
    }

    public BoneAgeCalculator(Context context) {
        super(context);
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar_bone;
    }
}
