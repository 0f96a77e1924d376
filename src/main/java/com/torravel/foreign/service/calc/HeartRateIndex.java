/*
 * Builds the heart-rate report item: the reading in bpm on a 0–200 scale, split into five levels
 * by the boundaries 40, 60, 100 and 160, with a description string chosen by the resulting level.
 * Levels come from the shared threshold logic in IndexCalculator, and the five-entry description
 * and level-name arrays line up with levels 0 to 4.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;


public class HeartRateIndex extends IndexCalculator {

    public HeartRateIndex(Context context) {
        super(context);
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar5;
    }

    @Override
    public int getIconResId() {
        return R.drawable.report_heart_rate;
    }

    @Override
    public int getTitleResId() {
        return R.string.heartRate;
    }

    @Override
    public int getDescriptionResId() {
        return 0;
    }

    @Override
    public int getType() {
        return 15;
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportItemData indicator = new ReportItemData();
    
        indicator.setUnit("bpm");
        indicator.setValue(measuredData.getHeartRate());

        indicator.setValueType(1);
        indicator.setStartValue(0);
        indicator.setEndValue(200);
    
        // 正常范围 60-100
        float[] values = new float[]{40, 60, 100, 160};
        int[] directions = new int[]{1, 1, 0, 0};
        // Directions decide ties: 40 and 60 round up, while 100 and 160 stay down, so 60 and 100
        // both land in level 2, which is the standard band passed as standIndex. For example, 100
        // passes 40 and 60 and then stops, giving level 2, and 170 passes all four, giving 4.
        setLevelWithDirections(indicator, values, directions, measuredData.getHeartRate(), 2);
    
        String[] textInfos = new String[]{
                context.getResources().getString(R.string.heartRateLowerDescription),
                context.getResources().getString(R.string.heartRateLowDescription),
                context.getResources().getString(R.string.heartRateStandDescription),
                context.getResources().getString(R.string.heartRateHighDescription),
                context.getResources().getString(R.string.heartRateHigherDescription)
        };
        // Indexes by level, which setLevel keeps within 0..4 for four boundaries, so this array
        // needs exactly five entries.
        indicator.setTextInfo(textInfos[indicator.getLevel()]);
        return indicator;
    }

    @Override
    public String[] getLevelNames() {
        return new String[]{
                context.getResources().getString(R.string.tooLow),
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.normality),
                context.getResources().getString(R.string.scale_target_hight),
                context.getResources().getString(R.string.tooHigh)
        };
    }

}
