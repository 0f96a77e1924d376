package com.torravel.foreign.service.calc;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.MeasureUnits;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import report.ReportItemData;
import settings.DisplaySettings;
import util.NumberUtils;

/*
* 体重
* */
public class WeightCalculator extends WeightEvaluator {
    public WeightCalculator(Context context) {
        super(context);
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_weight;
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar5;
    }

    @Override
    public ReportItemData calcReportItem(MeasuredDataModel paramMeasuredDataModel, DeviceInfoModel deviceInfoModel) {

        ReportItemData indexItem = new ReportItemData();

        float height;
        // A positive measured height wins. Otherwise the profile height is used.
        if (paramMeasuredDataModel.getHeight() > 0) height = (float) paramMeasuredDataModel.getHeight();
        else height = paramMeasuredDataModel.getUserHeight();
        indexItem.setDisplayType(2);
        indexItem.setUnit(MeasureUnits.getBasicUnitLabel(context));
        indexItem.setStartValue(0);
        indexItem.setEndValue(180f);

        if (DisplaySettings.useRoundedWeight(context)) {
            // A value whose fine rounding ends in "0" is shown with normal rounding. Otherwise the
            // raw weight is shown, unlike the thresholds below.
            if (String.valueOf(NumberUtils.roundFine(paramMeasuredDataModel.getWeight())).endsWith("0")) {
                indexItem.setValue(NumberUtils.round(paramMeasuredDataModel.getWeight()));

            } else {
                indexItem.setValue(paramMeasuredDataModel.getWeight());
            }
        } else {
            indexItem.setValue(paramMeasuredDataModel.getWeight());
        }
        float weight = calcStandardWeight(paramMeasuredDataModel.getGender(), height);

        // Four thresholds from the standard weight (factors 0.8, 0.9, 1.1, 1.2) give five bands,
        // one for each level name.
        float[] gearthan = {calcWeightBound(weight, 0.8f), calcWeightBound(weight, 0.9f), calcWeightBound(weight, 1.1f), calcWeightBound(weight, 1.2f)};

        for (int i = 0; i < gearthan.length; i++) {
            // This follows the same rounding rule as the displayed weight, but non-zero-ending
            // values keep the fine-rounded result.
            if (DisplaySettings.useRoundedWeight(context)) {
                float rounded = NumberUtils.roundFine(gearthan[i]);
                if (String.valueOf(rounded).endsWith("0")) {

                    gearthan[i] = NumberUtils.round(gearthan[i]);
                } else {
                    gearthan[i] = rounded;
                }
            } else {
                gearthan[i] = NumberUtils.roundFine(gearthan[i]);
            }

        }
        applyStandards(indexItem, gearthan, new int[]{1, 1, 0, 1}, paramMeasuredDataModel.getWeight(), 2);
        indexItem.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_weight));
        // Deviation uses the unrounded 1.1 and 0.9 bounds, so it can differ slightly from the
        // displayed thresholds.
        if (!indexItem.isStandard()) {
            if (indexItem.isHigh()) {
                indexItem.setDeviation(Math.abs(paramMeasuredDataModel.getWeight() - calcWeightBound(weight, 1.1f)));
            } else {

                indexItem.setDeviation(Math.abs(paramMeasuredDataModel.getWeight() - calcWeightBound(weight, 0.9f)));

            }
        }

        return indexItem;
    }

    @Override
    public String[] getLevelNames() {
        // Names run from the lowest band to the highest. There are five names for four thresholds.
        String[] levels = {
                context.getResources().getString(R.string.AnalysisReportViewController_seriousShortage),
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_hight),
                context.getResources().getString(R.string.AnalysisReportViewController_seriousExceedStandard)
        };
        return levels;
    }
}
