/*
 * Builds the weight report item and supplies two static helpers: a reference weight from gender
 * code and height, and a score that grades a weight against that reference. buildIndicator turns
 * the reference into four cut-offs at 80, 90, 110 and 120 percent, each passed through
 * NumberUtils.formatFloat. It then grades the measured weight in five bands named by
 * getLevelNames. Both calcScore and buildIndicator derive their reference from
 * calcReferenceWeight.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import numberutil.NumberUtils;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.WeightUnitHelper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

public class WeightEvaluator extends IndexCalculator {
    // Scores a value against the reference weight: 100 at the reference, graded below and above it.
    public static float calcScore(float value, int sex, int height) {
        // Within 30% on either side, the score comes from BodyCompositionCalc.calcScore, given the
        // reference, the value and the nearer bound; outside that, fixed steps apply. Example:
        // code 1 and height 170 give a reference of 0.7 × (170 − 80) = 63, so a value of 90, above
        // 63 × 1.3 = 81.9, scores 50.
        float calcReferenceWeight = calcReferenceWeight(sex, height);
        float lower = 0.7f * calcReferenceWeight;
        float upper = 1.3f * calcReferenceWeight;
        float round = 0.0f;
        if (value == calcReferenceWeight) {
            round = 100.0f;
        } else if (value > calcReferenceWeight) {
            // A value exactly at upper still goes to BodyCompositionCalc.calcScore; only values
            // beyond it get the flat 50.
            if (value > upper) {
                round = 50.0f;
            } else {
                round = BodyCompositionCalc.calcScore(calcReferenceWeight, value, upper);
            }
        } else if (value < calcReferenceWeight) {
            if (value > lower) {
                round = BodyCompositionCalc.calcScore(calcReferenceWeight, value, lower);
            } else if (((double) value) < (0.6 * ((double) calcReferenceWeight))) {
                if (((double) value) < (0.5 * ((double) calcReferenceWeight))) {
                    if (((double) value) < (0.4 * ((double) calcReferenceWeight))) {
                        if (((double) value) < (0.3 * ((double) calcReferenceWeight))) {
                            if (((double) value) >= (((double) calcReferenceWeight) * 0.0d)) {
                                return 10.0f;
                            }
                            return 0.0f;
                        }
                        return 20.0f;
                    }
                    return 30.0f;
                }
                return 40.0f;
            } else {
                return 50.0f;
            }
        }
        // A NaN value matches no comparison and returns the initial 0.
        return round;
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel model, DeviceInfoModel deviceInfo) {
        float real;
        ReportItemData item = new ReportItemData();
        // A positive stature takes precedence, so a stature of 0 falls back to height.
        if (model.getStature() > 0.0) {
            real = (float) model.getStature();
        } else {
            real = model.getHeight();
        }
        item.setUnit(WeightUnitHelper.getBasicUnitLabel(context));
        item.setValue(model.getWeight());
        item.setStartValue(0.0f);
        item.setEndValue(180.0f);
        float standard = calcReferenceWeight(model.getGender(), real);
        // For reference 63, the raw cut-offs are 50.4, 56.7, 69.3 and 75.6 before formatting.
        float[] stvlist = {
                roundedProduct(standard, 0.8f),
                roundedProduct(standard, 0.9f),
                roundedProduct(standard, 1.1f),
                roundedProduct(standard, 1.2f)
        };
        for (int i = 0; i < 4; i++) {
            stvlist[i] = NumberUtils.formatFloat(stvlist[i]);
        }
        // Four cut-offs form five bands, matching the five level names. The final argument is 2,
        // where the two-cut-off evaluators pass 1.
        setLevelWithDirections(item, stvlist, new int[]{1, 1, 0, 1}, model.getWeight(), 2);
        item.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_weight));
        return item;
    }

    @Override
    public String[] getLevelNames() {
        return new String[]{
                context.getResources().getString(R.string.AnalysisReportViewController_seriousShortage),
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_hight),
                context.getResources().getString(R.string.AnalysisReportViewController_seriousExceedStandard)};
    }

    public boolean hasTargetRange() {
        return true;
    }

    public WeightEvaluator(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public int getTitleResId() {
        return R.string.weight;
    }

    @Override
    public int getDescriptionResId() {
        return R.string.AnalysisReportViewController_standand_weight;
    }

    public int getMaxValue() {
        return 0;
    }

    protected float roundedProduct(float value, float factor) {
        // Being protected, this method lets a subclass change how the derived cut-offs are
        // formatted.
        return NumberUtils.formatFloat(value * factor);
    }

    @Override
    public int getIconResId() {
        return R.drawable.report_weight;
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar5;
    }

    // Reference weight; sex code 0 uses the first formula, any other code the second.
    public static float calcReferenceWeight(int sex, float height) {
        if (sex == 0) {
            // For height 170 with code 0: 1.37 × 170 − 110 = 122.9, and 0.45 × 122.9 gives about
            // 55.3.
            return 0.45f * (1.37f * height - 110.0f);
        }
        return 0.7f * (height - 80.0f);
    }
}
