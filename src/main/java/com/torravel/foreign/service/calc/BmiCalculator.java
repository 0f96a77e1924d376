/*
 * Builds the BMI report item for one measurement. It fills in the value, a 0 to 50 display range
 * and three cut points, and lets the inherited setLevelWithDirections assign the level. It then
 * records how far an out-of-range BMI lies from the bound it crossed. The three cut points create
 * four bands, one for each name in getLevelNames.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;


public class BmiCalculator extends BmiIndicator {
    public BmiCalculator(Context context) {
        super(context);
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel data, DeviceInfoModel deviceInfo) {
        ReportItemData index = new ReportItemData();
        index.setType(3);
        index.setValue(data.getBmi());
        index.setStartValue(0);
        index.setEndValue(50);
        index.setStandIndex(1);
        // Cut points 18.5, 25 and 30 split BMI into four bands, matching the four level names.
        float[] min_normal_max = new float[]{18.5f, 25, 30};
        setLevelWithDirections(index, min_normal_max,
                new int[]{1, 0, 1}, data.getBmi(), 1);
        index.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_bmi));
        if (!index.isStand()) {
            // Above the normal band the gap is measured to 25, so a BMI of 28 gives a difference
            // of 3. Otherwise it is measured to 18.5, so 17 gives 1.5.
            if (index.isHigh()) {
                index.setDifValue(Math.abs(min_normal_max[1] - data.getBmi()));
            } else {
                index.setDifValue(Math.abs(min_normal_max[0] - data.getBmi()));
            }
        }
        return index;
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar_bmi_weight;
    }

    @Override
    public String[] getLevelNames() {
        return new String[]{context.getResources().getString(R.string.scale_target_underweight),
                context.getResources().getString(R.string.normality),
                context.getResources().getString(R.string.scale_target_overweight),
                context.getResources().getString(R.string.scale_target_obesity)};
    }
}
