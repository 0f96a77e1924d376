/*
 * Builds the body water mass report item. The water percentage is converted into a mass using the
 * weight and placed on a gauge chosen by gender code. It is levelled against bounds set at 90 and
 * 110 percent of a gender-based water share of the weight. getWaterRatio supplies that share and
 * ignores the height it receives.
 */
package com.torravel.foreign.service.calc.eight;

import com.torravel.foreign.measure.WeightUnitHelper;
import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.MeasureUnitUtils;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.service.calc.WaterMassCalculator;

import numberutil.NumberUtils;

/**
 * 水分
 */
public class WaterMassCalc extends WaterMassCalculator {

    public WaterMassCalc(Context c) {
        super(c);
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar3_1;
    }

    /**
     * Gender code 0 gets 0.56705 and every other code gets 0.62406.
     */
    protected static float getWaterRatio(int gender, float height) {
        return gender == 0 ? 0.56705f : 0.62406f;
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel m, DeviceInfoModel d) {
        ReportItemData p = new ReportItemData();
        //数值
        float value = m.getWater() * m.getWeight() / 100;
        //单位
        p.setUnit(WeightUnitHelper.getBasicUnitLabel(context));
        p.setValue(value);

        // The gauge limits test for code 1 while getWaterRatio tests for code 0. A code other than
        // 0 or 1 therefore gets the else gauge here but the 0.62406 share.
        if ((m.getGender() == 1)){
            p.setStartValue(27.5f);
            p.setEndValue(130);
        }else{
            p.setStartValue(22.5f);
            p.setEndValue(120);
        }

        float ratio = getWaterRatio(m.getGender(), m.getHeight());
        // The bounds are the share times the weight, scaled by 0.9 and 1.1; e.g. code 0 at weight
        // 70 gives 35.72415 and 43.66285 before formatFloat.
        float[] ranges = new float[]{NumberUtils.formatFloat(0.9f * ratio * 100 * m.getWeight() / 100), NumberUtils.formatFloat(ratio * 1.1f * 100 * m.getWeight() / 100)};

        //分类对应的等级
        int[] tags = new int[]{1, 0};

        //等级
        setLevelWithDirections(p, ranges, tags, value, 1);
        p.setShowMark(p.getLevel() > 0 ? true : false);

        p.setTextInfo(context.getResources().getString(R.string.water_mass_desc));

        return p;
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
