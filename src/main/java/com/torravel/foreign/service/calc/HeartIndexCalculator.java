package com.torravel.foreign.service.calc;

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
    public int getIndexCode() {
        return 16;
    }

    @Override
    public IndexReport.IndexInfo calculate(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        IndexReport.IndexInfo indexInfo = new IndexReport.IndexInfo();
        indexInfo.setUnit("L/Min/M²");
        indexInfo.setValue(measuredData.getHeartIndex());
        indexInfo.setStartValue(0);

        indexInfo.setEndValue(6);
        setLevel(indexInfo, new float[]{2.5f, 4.2f}, new int[]{1, 0},
                measuredData.getHeartIndex(), 1);

        String[] descriptions = {
                context.getResources().getString(R.string.calcHeartIndexLowDescription),
                context.getResources().getString(R.string.calcHeartIndexStandDescription),
                context.getResources().getString(R.string.calcHeartIndexHighDescription)};
        indexInfo.setTextInfo(descriptions[indexInfo.getLevel()]);

        return indexInfo;
    }

    @Override
    public String[] getLevelTexts() {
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
    public int getIconResId() {
        return R.drawable.bar3_1;
    }


    @Override
    public int getReportType() {
        return 0;
    }
    @Override
    public int getReportIconResId() {
        return R.drawable.report_heart_index;
    }


}
