/*
 * Builds the bone report item. It rounds the measured bone value, picks a display bar span and a
 * target range from fixed bands keyed on gender and body weight, and lets the inherited
 * setLevelWithDirections grade the value against that range. parseRounded is the shared rounding
 * step, which BoneAgeCalculator also uses, and it reads the display setting through the inherited
 * context.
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

public class BoneCalculator extends IndexCalculator {

    /**
     * Returns 5% of weight for gender 1 and 6% otherwise, rounded to two places via its string
     * form. For example, a weight of 3.0 with gender 1 gives 0.15.
     */
    public static float computeDelta(MeasuredDataModel model, float weight) {
        float delta = 0;
        if (model.getGender() == 1) {
            delta = weight * 0.05f;
        } else {
            delta = weight * 0.06f;
        }
        return (float) NumberUtils.roundString(String.valueOf(delta), 2);
    }

    /**
     * Rounds the text to two places. If the rounded display is on and the float's text ends in 0,
     * as with 3.0, it rounds the original text again to one place.
     */
    public float parseRounded(String value){
        float st = (float) NumberUtils.roundString(value, 2);
        if(DisplaySettings.useRoundedWeight(context)){
            if(String.valueOf(st).endsWith("0")){
                st = (float) NumberUtils.roundString(value, 1);
            }
        }
        return st;
    }


    /**
     * Type 10 matches the type that BoneAgeCalculator sets explicitly on its result.
     */
    @Override
    public int getType() {
        return 10;
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel model, DeviceInfoModel DeviceInfoModel) {
        ReportItemData result = new ReportItemData();
        float weight = model.getBone();

        result.setUnit(WeightUnitHelper.getBasicUnitLabel(context));
        // Unlike BoneAgeCalculator, the stored value is plain two-place rounding here, whatever
        // the display setting.
        result.setValue((float) NumberUtils.roundString(String.valueOf(weight), 2));

        float[] range;
        // The bands are inclusive at 60 (male) and 45 (female), so exactly 75 or 60 moves to the
        // next band. For example, a male at 70 gets bounds 2.7–3.1. These bar ends are used as
        // given, as in BoneAgeCalculator.
        if ((model.getGender() == 1)) {
            if (model.getWeight() <= 60) {
                result.setStartValue(1.15f);
                result.setEndValue(5.4f);
                range = new float[]{
                        parseRounded("2.3"),
                        parseRounded("2.7")
                };
            } else if (model.getWeight() < 75) {
                result.setStartValue(1.35f);
                result.setEndValue(6.2f);
                range = new float[]{
                        parseRounded("2.7"),
                        parseRounded("3.1")
                };
            } else {
                result.setStartValue(1.5f);
                result.setEndValue(6.8f);
                range = new float[]{
                        parseRounded("3.0"),
                        parseRounded("3.4")
                };
            }

        } else {
            if (model.getWeight() <= 45) {
                result.setStartValue(0.8f);
                result.setEndValue(4.0f);

                range = new float[]{
                        parseRounded("1.6"),
                        parseRounded("2.0")
                };
            } else if (model.getWeight() < 60) {
                result.setStartValue(1.0f);
                result.setEndValue(4.8f);

                range = new float[]{
                        parseRounded("2.0"),
                        parseRounded("2.4")
                };
            } else {
                result.setStartValue(1.15f);
                result.setEndValue(5.4f);

                range = new float[]{
                        parseRounded("2.3"),
                        parseRounded("2.7")
                };
            }

        }
        // Directions {1, 0} and the trailing 1 go unchanged to the inherited grader. The raw bone
        // value, not the rounded one, is what gets graded.
        setLevelWithDirections(result, range, new int[]{1, 0}, weight, 1);
        result.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_bone));
        return result;
    }

    @Override
    public String[] getLevelNames() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_hight)
        };
    }


    public BoneCalculator(Context context) {
        super(context);
    }

    @Override
    public int getTitleResId() {
        return R.string.bone;
    }

    @Override
    public int getDescriptionResId() {
        return R.string.AnalysisReportViewController_standand_bone;
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar3_1;
    }

    @Override
    public int getIconResId() {
        return R.drawable.report_bone;
    }

    @Override
    public int getSortOrder() {
        return 18;
    }
}
