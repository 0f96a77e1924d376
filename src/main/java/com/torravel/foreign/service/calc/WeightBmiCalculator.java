/*
 * Grades body weight against limits derived from height. The BMI cut-offs 18.5, 25 and 30 are
 * converted to weights for the user's height, giving four bands from underweight to obesity. The
 * display setting may round the shown value and the limits to whole numbers, while grading uses
 * the raw weight. Outside the normal band, the distance to the nearer edge of that band is stored
 * as the difference value.
 */
package com.torravel.foreign.service.calc;

import settings.DisplaySettings;
import report.ReportItemData;

import numberutil.NumberUtils;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.WeightUnitHelper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

public class WeightBmiCalculator extends WeightEvaluator {


    public WeightBmiCalculator(Context context) {
        super(context);
    }

    @Override
    public int getDescriptionResId() {
        return R.string.AnalysisReportViewController_standand_weight;
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {

        ReportItemData indexInfo = new ReportItemData();
        float height = 0;
        if (measuredData.getStature() > 0) {
            height = (float) measuredData.getStature();
        } else
            height = measuredData.getHeight();


        indexInfo.setType(2);
        indexInfo.setUnit(WeightUnitHelper.getBasicUnitLabel(context));
        //范围 从0 到 180
        indexInfo.setStartValue(0);
        indexInfo.setEndValue(180);
        // Only the displayed weight is rounded here. setLevelWithDirections and the difference
        // below both use the raw getWeight value.
        if (DisplaySettings.useRoundedWeight(context)) {
            //不是0.0结尾的则使用带一位小数的标准体重； 反之取整
            if (String.valueOf(NumberUtils.formatFloat(measuredData.getWeight())).endsWith("0")) {
                indexInfo.setValue(NumberUtils.getPrecisionValue(measuredData.getWeight(), 0));
            } else
                indexInfo.setValue(measuredData.getWeight());
        } else
            indexInfo.setValue(measuredData.getWeight());

        // Height is truncated to whole centimetres before the limits are derived, so 170.8 becomes
        // 170.
        float[] standardWeights = getStandardWeights((int) height);
        for (int i = 0; i < standardWeights.length; i++) {
            if (DisplaySettings.useRoundedWeight(context)) {
                //不是0.0结尾的则使用带一位小数的标准体重； 反之取整
                if (String.valueOf(NumberUtils.formatFloat(standardWeights[i])).endsWith("0")) {
                    standardWeights[i] = NumberUtils.getPrecisionValue(standardWeights[i], 0);
                } else
                    standardWeights[i] = NumberUtils.formatFloat(standardWeights[i]);

            } else
                standardWeights[i] = NumberUtils.formatFloat(standardWeights[i]);
        }
        // Three dividers with directions {1, 0, 1} yield four levels, matching the four names in
        // getLevelNames.
        setLevelWithDirections(indexInfo, standardWeights, new int[]{
                1, 0, 1},
                measuredData.getWeight(), 1);
        //标准体重评语
        indexInfo.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_weight));
        //计算超重或低重 ，用户重量与对应区间最小或者最大差值
        if (!indexInfo.isStand()) {
            // Above normal, including the obesity band, the gap is measured to the BMI-25 weight;
            // below normal, it is measured to the BMI-18.5 weight. Example: height 170 and weight
            // 80 give |72.25 − 80| = 7.75 with unrounded limits.
            if (indexInfo.isHigh()) {
                indexInfo.setDifValue(Math.abs(standardWeights[1] - measuredData.getWeight()));
            } else {
                indexInfo.setDifValue(Math.abs(standardWeights[0] - measuredData.getWeight()));
            }
        }


        return indexInfo;
    }

    /**
     * Each limit is BMI × height² / 10000, with height in centimetres. Example: 170 gives 53.465,
     * 72.25 and 86.7 before roundString with 2 places.
     */
    private float[] getStandardWeights(int height) {
        float[] standardWeights = new float[3];
        float[] ratios = new float[]{18.5f, 25.0f, 30.0f};
        for (int i = 0; i < ratios.length; i++) {
            float value = ratios[i] * height * height / 10000;
            standardWeights[i] = (float) NumberUtils.roundString((String.valueOf(value)), 2);
        }
        return standardWeights;
    }


    @Override
    public String[] getLevelNames() {
        String[] texts = new String[4];

        texts[0] = context.getResources().getString(R.string.scale_target_underweight);
        texts[1] = context.getResources().getString(R.string.normality);
        texts[2] = context.getResources().getString(R.string.scale_target_overweight);
        texts[3] = context.getResources().getString(R.string.scale_target_obesity);

        return texts;
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar_bmi_weight;
    }
}
