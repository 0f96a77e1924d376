/*
 * Builds the BMI row of the report: the measured BMI on a 0 to 50 scale at one decimal, split at
 * 18.5 and 25 into low, qualified and high. When the value falls outside the middle band, the row
 * also gets its distance to the nearer bound.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;


/**
 * bmi
 */
public class AltBmiEvaluator extends BmiIndicator {
    public AltBmiEvaluator(Context context) {
        super(context);
    }


    @Override
    public int getBarResId() {
        return R.drawable.bar3_1;
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel paramMeasuredDataModel, DeviceInfoModel deviceInfoModel) {
        ReportItemData indexItem = new ReportItemData();
        indexItem.setDisplayType(3);
        indexItem.setValue(paramMeasuredDataModel.getBmi());
        indexItem.setStartValue(0);
        indexItem.setEndValue(50f);

        indexItem.setPrecision(1);

        // The two bounds cut the scale into three bands, one for each name in getLevelNames; the
        // last argument, 1, is the middle position, which holds the qualified name.
        float standards[] = {18.5f, 25};
        setLevelWithDirections(indexItem, standards, new int[]{1, 0}, paramMeasuredDataModel.getBmi(), 1);
        indexItem.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_bmi));
        if (!indexItem.isStand()) {
            // E.g. BMI 27.3 is high, so the gap is |25 − 27.3| = 2.3, and BMI 17 is low, giving
            // |18.5 − 17| = 1.5; inside the band no gap is set.
            if (indexItem.isHigh()) {
                indexItem.setDifValue(Math.abs(standards[1] - paramMeasuredDataModel.getBmi()));
            } else {

                indexItem.setDifValue(Math.abs(standards[0] - paramMeasuredDataModel.getBmi()));

            }
        }
        return indexItem;

    }

    @Override
    public String[] getLevelNames() {
        String[] levels = {
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_hight)
        };
        return levels;


    }

}
