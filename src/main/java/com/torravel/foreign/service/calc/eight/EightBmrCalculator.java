/*
 * Builds the basal metabolic rate entry. The standard range is not fixed; it is derived from body
 * weight with a linear formula per gender. The measured kcal value is placed on a 0 to 3000 scale
 * and graded against that range through the inherited setLevelWithDirections. No distance to the
 * range is reported, since difValue is set to 0.
 */
package com.torravel.foreign.service.calc.eight;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.service.calc.BmrIndicator;

public class EightBmrCalculator extends BmrIndicator {
    public EightBmrCalculator(Context context) {
        super(context);
    }

    // linear standard range from body weight, by gender
    private float[] bmrRange(int gender, float weight) {
        float min;
        float max;
        if (gender == 0) {
            min = 374 + 14.9f * weight;
            max = 370 + 18.3f * weight;
        } else {
            min = 370 + 16.5f * weight;
            max = 370 + 20.2f * weight;
        }
        return new float[]{min, max};
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar3_1;
    }

    @Override
    public int getDescriptionResId() {
        return R.string.AnalysisReportViewController_standand_bmr;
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
        float value = mdm.getBmr();

        ReportItemData result = new ReportItemData();
        result.setValue(value);
        result.setUnit("kcal");
        result.setValueType(1);
        result.setStartValue(0);
        result.setEndValue(3000);


        // The band moves with the measured weight, so the same BMR can grade differently at two
        // different weights.
        float[] bmrStand = bmrRange(mdm.getGender(), mdm.getWeight());
        int[] bmiStandIndex = {1, 0};

        setLevelWithDirections(result, bmrStand, bmiStandIndex, value, 1);
        result.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_bmr));
        // Set to 0 for every grade, including results outside the range.
        result.setDifValue(0);

        return result;
    }
}
