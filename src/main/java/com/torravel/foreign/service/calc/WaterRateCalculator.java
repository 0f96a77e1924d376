package com.torravel.foreign.service.calc;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

public class WaterRateCalculator extends WaterRateEvaluator {


    public WaterRateCalculator(Context context) {
        super(context);
    }

    @Override
    public IndexReport.IndexInfo calculate(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        IndexReport.IndexInfo indexInfo = new IndexReport.IndexInfo();
        indexInfo.setUnit("%");
        indexInfo.setValue(measuredData.getWaterRate());

        float startValue, endValue;
        float[] levels;
        if (measuredData.isMale()) {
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

        setLevel(indexInfo, levels, new int[]{1, 0},
                measuredData.getWaterRate(), 1);

        indexInfo.setWeightScaleDataValue(indexInfo.getLevel() > 0);
        indexInfo.setTextInfo(context.getResources().getString(
                R.string.AnalysisReportViewController_standand_water));

        return indexInfo;
    }

    @Override
    public String[] getLevelTexts() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_enough)
        };
    }

    @Override
    public int getIconResId() {
        return R.drawable.bar3_3;
    }
}
