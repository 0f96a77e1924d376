package com.torravel.foreign.service.calc;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import report.IndexData;
import util.NumberUtils;

public class ProteinPercentCalculator extends IndexCalculator {
    /**
     * 计算蛋白质百分比.
     */
    public static float calculateOtherPercent(MeasuredDataModel data) {
        float otherPercent = 0;
        if (data.getWater() != 0 && data.getBoneMass() != 0) {
            otherPercent = 100
                    - data.getBodyFat()
                    - (data.getBoneMass() / data.getWeight()) * 100
                    - data.getWater();
        }
        otherPercent = NumberUtils.round(otherPercent);
        return otherPercent;
    }

    public ProteinPercentCalculator(Context context) {
        super(context);
    }

    @Override
    public IndexData calculate(MeasuredDataModel data, DeviceInfoModel deviceInfo) {
        IndexData index = new IndexData();
        index.setType(11);
        index.setUnit("%");
        // Protein is already a percentage here, so it is not multiplied by weight.
        index.setValue(data.getProtein());
        float[] min_normal_max;
        if (data.isMale()) {
            index.setStartValue(8);
            index.setEndValue(36);
            // Two bounds split the scale into three bands, one per target text: 16-18 for males,
            // 14-16 for females.
            min_normal_max = new float[]{16, 18};
        } else {
            index.setStartValue(7);
            index.setEndValue(32);
            min_normal_max = new float[]{14, 16};
        }

        setLevel(index, min_normal_max,
                new int[]{1, 0}, data.getProtein(), 1);
        index.setStand(index.getLevel() > 0);
        index.setTextInfo(context.getResources()
                .getString(R.string.AnalysisReportViewController_standand_protein));
        if (index.getLevel() < 1) {//不达标，再算偏差
            if (data.isMale()) {
                // The deviation is measured to the lower bound, so a male at 13% gets 3.
                index.setManualValue(Math.abs(index.getValueRaw() - 16));
            } else {
                index.setManualValue(Math.abs(index.getValueRaw() - 14));
            }
        } else {
            // Zero when the value meets the standard.
            index.setManualValue(0);
        }

        return index;
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar3_3;
    }

    @Override
    public int getReportDrawable() {
        return R.drawable.report_protein;
    }

    @Override
    public int getIndexType() {
        return 18;
    }

    @Override
    public int getNameResId() {
        return R.string.protein;
    }

    @Override
    public int getDescResId() {
        return R.string.AnalysisReportViewController_standand_protein;
    }

    @Override
    public String[] getTargetTexts() {
        return new String[]{context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_enough)};
    }

    @Override
    public int getType() {
        return 11;
    }
}
