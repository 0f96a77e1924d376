/*
 * Builds the visceral fat item on a unit-less 0–20 scale. Thresholds at 9 and 14 split it into
 * qualified, high and seriously high.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;


public class VisceralFatIndicator extends VisceralFatEvaluator {
    public VisceralFatIndicator(Context context) {
        super(context);
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel measureData, DeviceInfoModel deviceInfoModel) {
        ReportItemData indexInfo = new ReportItemData();
        indexInfo.setValueType(1);
        indexInfo.setValue(measureData.getVisfat());
        indexInfo.setStartValue(0);
        indexInfo.setEndValue(20);
        float[] levelBound = new float[]{9, 14};
        indexInfo.setValueType(1);
        // Unlike the other indicators, this one uses setLevelByThresholds. The final argument 0
        // lines up with 'qualified', the first entry of getLevelNames, so the lowest band is the
        // standard one.
        setLevelByThresholds(indexInfo, levelBound, measureData.getVisfat(), 0);
        indexInfo.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_visfat));

        return indexInfo;
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar3_2;
    }

    @Override
    public String[] getLevelNames() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_hight),
                context.getResources().getString(R.string.AnalysisReportViewController_seriousExceedStandard)
        };
    }
}
