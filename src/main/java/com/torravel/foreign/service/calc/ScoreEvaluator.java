/*
 * Builds the health-score report item on a fixed 0 to 100 scale, split into two levels at 60. It
 * also supplies the level names, bar drawable, icon and title the report row uses. buildIndicator
 * and getLevelNames go together, with the names listed low band first.
 */
package com.torravel.foreign.service.calc;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import report.ReportItemData;

/**
 * Health score (type 14) on a 0-100 bar: below 60 is below standard, 60 and up is qualified.
 */
public class ScoreEvaluator extends IndexCalculator {

    public ScoreEvaluator(Context context) {
        super(context);
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportItemData item = new ReportItemData();
        item.setUnit("");
        item.setValue(measuredData.getScore());
        item.setStartValue(0);
        item.setEndValue(100);
        // One threshold, 60, gives two bands, as many as getLevelNames returns; a score of 72 lies
        // above it, in the band named second.
        setLevelByThresholds(item, new float[]{60f}, measuredData.getScore(), 1);
        return item;
    }

    @Override
    public String[] getLevelNames() {
        return new String[]{context.getResources().getString(R.string.substandard),
                context.getResources().getString(R.string.scale_target_qualified)};
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar2_2;
    }

    @Override
    public int getIconResId() {
        return R.drawable.report_score;
    }

    @Override
    public int getTitleResId() {
        return R.string.report_score;
    }

    @Override
    public int getDescriptionResId() {
        return 0;
    }

    @Override
    public int getType() {
        return 14;
    }
}
