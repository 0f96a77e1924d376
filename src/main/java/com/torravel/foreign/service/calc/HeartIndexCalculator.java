/*
 * Builds the cardiac-index report item on a fixed 0–6 scale split into three bands at 2.5 and 4.2.
 * The band index picks both the level name and the explanatory text. The same thresholds apply to
 * every user, with no gender, height or weight branching.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

public class HeartIndexCalculator extends IndexCalculator {


    public HeartIndexCalculator(Context context) {
        super(context);
    }

    @Override
    public int getDescriptionResId() {
        return 0;
    }


    @Override
    public int getType() {
        return 16;
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportItemData indexInfo = new ReportItemData();
        indexInfo.setUnit("L/Min/M²");
        indexInfo.setValue(measuredData.getCardiacIndex());
        indexInfo.setStartValue(0);

        indexInfo.setEndValue(6);
        // Two dividers give three bands. The level read back is used below to index a three-entry
        // array, so it has to stay within 0..2. Example: a reading of 3.1 lies between 2.5 and
        // 4.2.
        setLevelWithDirections(indexInfo, new float[]{2.5f, 4.2f}, new int[]{1, 0},
                measuredData.getCardiacIndex(), 1);

        String[] descriptions = {
                context.getResources().getString(R.string.calcHeartIndexLowDescription),
                context.getResources().getString(R.string.calcHeartIndexStandDescription),
                context.getResources().getString(R.string.calcHeartIndexHighDescription)};
        // The descriptions are indexed by level, so their order has to follow the band order of
        // low, standard and high.
        indexInfo.setTextInfo(descriptions[indexInfo.getLevel()]);

        return indexInfo;
    }

    @Override
    public String[] getLevelNames() {
        String textLow = context.getResources().getString(R.string.scale_target_low);
        String textStand = context.getResources().getString(R.string.scale_target_qualified);
        String textHigh = context.getResources().getString(R.string.scale_target_hight);
        return new String[]{textLow, textStand, textHigh};
    }

    @Override
    public int getTitleResId() {
        return R.string.calcHeartIndex;
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar3_1;
    }


    @Override
    public int getSortOrder() {
        return 0;
    }
    @Override
    public int getIconResId() {
        return R.drawable.report_heart_index;
    }


}
