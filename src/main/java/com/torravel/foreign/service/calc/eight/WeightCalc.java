/*
 * Builds the body weight report item. An ideal weight is derived from height and a gender-based
 * BMI, and a band of 85 to 115 percent around it gives the two level bounds. The measured weight
 * is levelled against those bounds on a fixed 0 to 180 gauge. When the rounded-weight display
 * setting is on, the shown value and the bounds may pass through getPrecisionValue instead of
 * formatFloat. For a weight outside the band, the distance to the bound it crossed is stored as
 * the difference value.
 */
package com.torravel.foreign.service.calc.eight;

import com.torravel.foreign.measure.WeightUnitHelper;
import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.MeasureUnitUtils;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.service.calc.WeightEvaluator;

import settings.DisplaySettings;
import numberutil.NumberUtils;

/**
 * 体重
 */
public class WeightCalc extends WeightEvaluator{
    public WeightCalc(Context c) {
        super(c);
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar3_1;
    }

    @Override
    public int getDescriptionResId() {
        return R.string.AnalysisReportViewController_standand_weight;
    }

    private float[] calcWeightRange(int gender, int height) {
        float w = calcBaseWeight(gender, height);
        // With a base of 63.58, the bounds come to 54.04 and 73.12.
        float a = (float) NumberUtils.roundDouble(w * 0.85f, 2);
        float b = (float) NumberUtils.roundDouble(w * 1.15f, 2);
        return new float[]{a, b};
    }

    /**
     * E.g. gender code 1 at height 170 gives 22 × 170 × 170 / 10000 = 63.58; code 0 uses 21.5
     * instead of 22.
     */
    protected static float calcBaseWeight(int gender, float height) {
        float bmi = gender == 0 ? 21.5f : 22;
        return bmi * height * height / 10000;
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel m, DeviceInfoModel d) {

        ReportItemData v = new ReportItemData();
        //类别
        v.setType(2);
        //单位
        v.setUnit(WeightUnitHelper.getBasicUnitLabel(context));
        //等级范围
        v.setStartValue(0);
        v.setEndValue(180);

        if(DisplaySettings.useRoundedWeight(context)){
            // Only the displayed value changes here; the level and the difference below still use
            // the raw m.getWeight().
            if(String.valueOf(NumberUtils.formatFloat(m.getWeight())).endsWith("0")){
                v.setValue(NumberUtils.getPrecisionValue(m.getWeight(), 2));
            }else{
                v.setValue(m.getWeight());
            }
        }
        else{
            v.setValue(m.getWeight());
        }
        //按性别和身高计算体重范围
        float[] ranges = calcWeightRange(m.getGender(), m.getHeight());

        for (int i=0;i<ranges.length;i++){
            if(DisplaySettings.useRoundedWeight(context)){
                if(String.valueOf(NumberUtils.formatFloat(ranges[i])).endsWith("0")){
                    ranges[i] = NumberUtils.getPrecisionValue(ranges[i], 2);
                }else{
                    ranges[i] = NumberUtils.formatFloat(ranges[i]);
                }
            }
            else{
                ranges[i] = NumberUtils.formatFloat(ranges[i]);
            }
        }

        //分类对应的等级
        int[] tags = new int[]{1, 0};
        //等级
        setLevelWithDirections(v, ranges, tags, m.getWeight(), 1);
        //提示文字
        v.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_weight));

        // A high item measures its distance from ranges[1], and any other non-standard item from
        // ranges[0]; e.g. weight 80 against an upper bound of 73.12 stores 6.88.
        if (!v.isStand()) {//如果是非标
            if (v.isHigh()) {//如果是超过标准的
                v.setDifValue(Math.abs(ranges[1] - m.getWeight()));//计算出体重分界点和体重值的差值
            } else {//如果是未达到标准
                v.setDifValue(Math.abs(ranges[0] - m.getWeight()));//计算出体重分界点和体重值的差值
            }
        }
        return v;
    }

    @Override
    public String[] getLevelNames() {
        String[] levelText = new String[3];
        levelText[0] = context.getResources().getString(R.string.substandard);
        levelText[1] = context.getResources().getString(R.string.scale_target_qualified);
        levelText[2] = context.getResources().getString(R.string.overproof);
        return levelText;
    }
}
