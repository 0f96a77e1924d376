/*
 * Builds the body water percentage report item. The measured water percentage is shown with a
 * percent unit. It is levelled against bounds at 90 and 110 percent of a gender-based water share,
 * expressed as a percentage. Unlike the mass item, these bounds do not scale with weight, and
 * getWaterRatio again takes a height it does not use.
 */
package com.torravel.foreign.service.calc.eight;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.service.calc.WaterRateEvaluator;

import numberutil.NumberUtils;

/**
 * 水分率
 */
public class WaterRateCalc extends WaterRateEvaluator {
    public WaterRateCalc(Context c) {
        super(c);
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar3_1;
    }

    protected static float getWaterRatio(int gender, float height) {
        return gender == 0 ? 0.56705f : 0.62406f;
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel m, DeviceInfoModel d) {
        ReportItemData v = new ReportItemData();
        //单位
        v.setUnit("%");

        v.setValue(m.getWater());

        // The gauge limits are the same numbers the water mass item uses, chosen by gender code 1.
        if ((m.getGender() == 1)){
            v.setStartValue(27.5f);
            v.setEndValue(130);
        }else{
            v.setStartValue(22.5f);
            v.setEndValue(120);
        }

        // For code 0 the share 0.56705 yields bounds of 51.0345 and 62.3755 before
        // getPrecisionValue is applied with 2.
        float ratio = getWaterRatio(m.getGender(), m.getHeight());
        //分界数组
        float[] ranges = new float[]{NumberUtils.getPrecisionValue(0.9f * ratio * 100, 2), NumberUtils.getPrecisionValue(ratio * 1.1f * 100, 2)};

        //分类对应的等级
        int[] tags = new int[]{1, 0};

        //等级
        setLevelWithDirections(v, ranges, tags, m.getWater(), 1);
        // The mark is shown only when the level set above is greater than zero.
        v.setShowMark(v.getLevel() > 0 ? true : false);
        v.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_water));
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
