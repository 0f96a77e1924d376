/*
 * Builds the body water item in the basic weight unit by turning the water percentage into a
 * weight. The scale and the two boundaries depend on gender, and the boundaries are percentages of
 * body weight.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.WeightUnitHelper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;


public class WaterMassIndicator extends WaterMassCalculator {

    public WaterMassIndicator(Context context) {
        super(context);
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel measureData, DeviceInfoModel deviceInfoModel) {
        ReportItemData indexInfo = new ReportItemData();
        // For example, 70 kg at 55% water gives 38.5.
        float value = measureData.getWeight() * measureData.getWater() / 100;
        indexInfo.setUnit(WeightUnitHelper.getBasicUnitLabel(context));
        indexInfo.setValue(value);
        float[] levelBoundaries;
        //根据男女设置标准范围和等级
        if ((measureData.getGender() == 1)) {
            indexInfo.setStartValue(27.5f);
            indexInfo.setEndValue(130);
            // For gender 1 the boundaries are 55 and 65 percent of weight, which is 38.5 and 45.5
            // at 70 kg. Other genders use 45 and 60 percent.
            levelBoundaries = new float[]{measureData.getWeight() * 55 / 100, measureData.getWeight() * 65 / 100};
        } else {
            indexInfo.setStartValue(22.5f);
            indexInfo.setEndValue(120);
            levelBoundaries = new float[]{measureData.getWeight() * 45 / 100, measureData.getWeight() * 60 / 100};
        }

        setLevelWithDirections(indexInfo, levelBoundaries, new int[]{1,0}, value, 1);
        // Only level 0 ('low') is marked invalid. The qualified and enough levels are valid.
        indexInfo.setValid(indexInfo.getLevel() > 0);
        indexInfo.setTextInfo(context.getResources().getString(R.string.water_mass_desc));
        return indexInfo;
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar3_3;
    }

    @Override
    public String[] getLevelNames() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_enough)
        };
    }

}
