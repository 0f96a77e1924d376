package com.torravel.foreign.service.calc;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.WeightUnitHelper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

public class MuscleMassCalculator extends IndexCalculator {


    public MuscleMassCalculator(Context context) {
        super(context);
    }

    @Override
    public int getDescriptionResId() {
        return R.string.AnalysisReportViewController_standand_sinew;
    }

    public static float calculateMuscleMass(MeasuredDataModel measuredData) {
        float BM = measuredData.getWeight();
        float BF = measuredData.getBodyFatRate();

        float sinew = 0;
        if (measuredData.getBoneMass() > 0)
            sinew = (float) NumberUtils.Rounding.parseRounded(String.valueOf(BM * (1 - BF / 100) - measuredData.getBoneMass()), 2);
        return sinew;
    }

    @Override
    public int getIndexCode() {
        return 9;
    }

    @Override
    public IndexReport.IndexInfo calculate(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        IndexReport.IndexInfo indexInfo = new IndexReport.IndexInfo();
        float height = 0;
        if (measuredData.getExactHeight() > 0)
            height = (float) measuredData.getExactHeight();
        else
            height = (float) measuredData.getHeight();

        indexInfo.setType(9);
        indexInfo.setUnit(WeightUnitHelper.getBasicUnitLabel(context));
        if (UnitSettings.DisplayPreference.shouldTrimZeroDecimal(context)) {
            if (String.valueOf(NumberUtils.Rounding.roundOneDecimal(measuredData.getMuscleMass())).endsWith("0")) {
                indexInfo.setValue(NumberUtils.Rounding.roundToInt(measuredData.getMuscleMass()));
            } else {
                indexInfo.setValue(NumberUtils.Rounding.roundOneDecimal(measuredData.getMuscleMass()));
            }
        } else
            indexInfo.setValue(measuredData.getMuscleMass());

        float startValue, endValue;
        float[] levels;
        if (measuredData.isMale()) {
            if (height < 160) {
                startValue = 19.25f;
                endValue = 93.0f;
                levels = new float[]{adjustForDisplay(38.5f), adjustForDisplay(46.5f)};
            } else if (height <= 170f) {
                startValue = 22f;
                endValue = 104.8f;
                levels = new float[]{adjustForDisplay(44), adjustForDisplay(52.4f)};
            } else {
                startValue = 24.7f;
                endValue = 118.8f;
                levels = new float[]{adjustForDisplay(49.4f), adjustForDisplay(59.4f)};
            }
        } else {
            if (height < 150) {
                startValue = 14.55f;
                endValue = 69.4f;
                levels = new float[]{adjustForDisplay(29.1f), adjustForDisplay(34.7f)};
            } else if (height <= 160) {
                startValue = 16.45f;
                endValue = 75.0f;
                levels = new float[]{adjustForDisplay(32.9f), adjustForDisplay(37.5f)};
            } else {
                startValue = 18.25f;
                endValue = 85.0f;
                levels = new float[]{adjustForDisplay(36.5f), adjustForDisplay(42.5f)};
            }
        }

        indexInfo.setStartValue(startValue);
        indexInfo.setEndValue(endValue);

        setLevel(indexInfo, levels, new int[]{1, 0},
                measuredData.getMuscleMass(), 1);

        indexInfo.setWeightScaleDataValue(indexInfo.getLevel() != 0);
        indexInfo.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_sinew));
        if (indexInfo.getLevel() < 1) {
            if (measuredData.isMale()) {
                if (height < 160)
                    indexInfo.setManualValue(adjustForDisplay(Math.abs(measuredData.getMuscleMass() - 38.5f)));
                else if (height <= 170)
                    indexInfo.setManualValue(adjustForDisplay(Math.abs(measuredData.getMuscleMass() - 44.0f)));
                else
                    indexInfo.setManualValue(adjustForDisplay(Math.abs(measuredData.getMuscleMass() - 49.4f)));
            } else {
                if (height < 150) {
                    indexInfo.setManualValue(adjustForDisplay(Math.abs(measuredData.getMuscleMass() - 29.1f)));
                } else if (height <= 160)
                    indexInfo.setManualValue(adjustForDisplay(Math.abs(measuredData.getMuscleMass() - 32.9f)));
                else
                    indexInfo.setManualValue(adjustForDisplay(Math.abs(measuredData.getMuscleMass() - 36.5f)));
            }
        } else
            indexInfo.setManualValue(0);


        return indexInfo;
    }

    @Override
    public String[] getLevelTexts() {
        String[] texts = new String[3];
        texts[0] = context.getResources().getString(R.string.report_skeleta_muscle_inadequate);
        texts[1] = context.getResources().getString(R.string.scale_target_qualified);
        texts[2] = context.getResources().getString(R.string.scale_target_enough);
        return texts;
    }

    @Override
    public int getTitleResId() {
        return R.string.sinew;
    }

    @Override
    public int getIconResId() {
        return R.drawable.bar3_3;
    }

    @Override
    public int getReportType() {
        return 18;
    }

    @Override
    public int getReportIconResId() {
        return R.drawable.report_skeletal_muscle;
    }

    /**
     * 处理小数显示
     */
    public float adjustForDisplay(float value) {
        if (UnitSettings.DisplayPreference.shouldTrimZeroDecimal(context)) {
            String format = String.valueOf(NumberUtils.Rounding.roundOneDecimal(value));
            //当102.0为这种整数时,返回102
            if (format.endsWith("0")) {
                return NumberUtils.Rounding.roundToInt(value);
            } else
                return value;
        } else return value;
    }
}
