/*
 * Reports the body water percentage itself, graded against fixed percentage limits: 55 and 65 when
 * gender is 1, and 45 and 60 otherwise. Title, type and the other metadata not overridden here
 * come from WaterRateEvaluator.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

public class WaterRateCalculator extends WaterRateEvaluator {


    public WaterRateCalculator(Context context) {
        super(context);
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportItemData indexInfo = new ReportItemData();
        indexInfo.setUnit("%");
        indexInfo.setValue(measuredData.getWater());

        float startValue, endValue;
        float[] levels;
        if ((measuredData.getGender() == 1)) {
            startValue = 27.5f;
            endValue = 130;
            levels = new float[]{55, 65};
        } else {
            startValue = 22.5f;
            endValue = 120;
            levels = new float[]{45, 60};
        }
        indexInfo.setStartValue(startValue);
        indexInfo.setEndValue(endValue);

        // Example: 58 % with gender 1 lies between 55 and 65. The resulting level drives the
        // weight-scale flag below, which is set for any level above 0.
        setLevelWithDirections(indexInfo, levels, new int[]{1, 0},
                measuredData.getWater(), 1);

        indexInfo.setWeightScaleData(indexInfo.getLevel() > 0);
        indexInfo.setTextInfo(context.getResources().getString(
                R.string.AnalysisReportViewController_standand_water));

        return indexInfo;
    }

    @Override
    public String[] getLevelNames() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_enough)
        };
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar3_3;
    }
}
