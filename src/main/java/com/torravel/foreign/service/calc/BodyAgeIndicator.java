/*
 * Builds the body age item by comparing the measured body age with the actual age, which is the
 * only boundary. A body age not above the actual age is standard. calcBodyAge separately derives a
 * body age from the actual age and the weight's percentage of WeightEvaluator's reference weight,
 * by stepping through a fixed percentage table.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;
import android.graphics.Color;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;


public class BodyAgeIndicator extends IndexCalculator {
    public BodyAgeIndicator(Context context) {
        super(context);
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel measureData, DeviceInfoModel deviceInfoModel) {
        ReportItemData indexInfo = new ReportItemData();
        indexInfo.setValue(measureData.getBodyage());
        indexInfo.setValueType(1);
        indexInfo.setStartValue(0);
        indexInfo.setEndValue(100);
        indexInfo.setUnit("");
        indexInfo.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyage));
        indexInfo.setValueType(1);

        // Stand is set directly here rather than through a level helper. Level 0 then goes with
        // the standard case so that it matches the order of getLevelNames.
        indexInfo.setStand(measureData.getBodyage() <= measureData.getAge());
        indexInfo.setBoundaries(new float[]{measureData.getAge()});

        //处理标准和颜色
        if (indexInfo.isStand()) {
            indexInfo.setPointerColor(Color.argb(255, 99, 201, 23));
            indexInfo.setDifValue(0);
            indexInfo.setLevel(0);
        } else {
            indexInfo.setLevel(1);
            indexInfo.setPointerColor(Color.argb(255, 255, 192, 40));
            indexInfo.setDifValue(Math.abs(measureData.getBodyage()-measureData.getAge()));
        }

        return indexInfo;
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar2_1;
    }

    @Override
    public int getIconResId() {
        return R.drawable.report_bodyage;
    }

    @Override
    public String[] getLevelNames() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_standard),
                context.getResources().getString(R.string.scale_target_noStandard)
        };
    }

    @Override
    public int getTitleResId() {
        return R.string.bodyage;
    }

    @Override
    public int getDescriptionResId() {
        return R.string.AnalysisReportViewController_standand_bodyage;
    }

    @Override
    public int getType() {
        return 13;
    }

    /**
     * 根据实际年龄和标准体重百分比,返回体年龄(不小于18).
     *
     * @return 体年龄
     */
    public static int calcBodyAge(MeasuredDataModel measurementData) {
        int bodyAge = measurementData.getAge();
        // Gives the weight as a percentage of the reference weight, e.g. 72 kg against an 80 kg
        // reference gives 90.
        float standardWeightPercent = measurementData.getWeight() / WeightEvaluator.calcReferenceWeight(measurementData.getGender(), measurementData.getHeight()) * 100;
        double[] percentSteps = {50.0, 60.0, 65.0, 67.5, 70.0, 72.5, 75.0, 80.0, 85.0, 87.5, 90.0, 92.5, 95.0, 96.5,
                98.0, 99.0, 101.0};
        //落在第i个区间时加 8-i 岁, 超过最后一个区间不变
        for (int i = 0; i < 17; i++) {
            if (standardWeightPercent < percentSteps[i]) {
                bodyAge += 8;
                bodyAge -= i;
                break;
            }
        }
        // Clamps the result so it is never below 18.
        return bodyAge <= 18 ? 18 : bodyAge;
    }


}
