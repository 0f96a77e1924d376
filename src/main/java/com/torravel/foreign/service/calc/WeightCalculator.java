/*
 * Builds the weight report item on a 0 to 180 scale. The inherited calcReferenceWeight gives a
 * reference weight from gender and height. That weight times 0.8, 0.9, 1.1 and 1.2 yields four
 * thresholds, which split the scale into the five levels named in getLevelNames. A weight that is
 * not standard also gets its distance to 1.1 × reference when high, or to 0.9 × reference
 * otherwise.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.WeightUnitHelper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import settings.DisplaySettings;
import numberutil.NumberUtils;

/*
* 体重
* */
public class WeightCalculator extends WeightEvaluator {
    public WeightCalculator(Context context) {
        super(context);
    }

    @Override
    public int getDescriptionResId() {
        return R.string.AnalysisReportViewController_standand_weight;
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar5;
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel paramMeasuredDataModel, DeviceInfoModel deviceInfoModel) {

        ReportItemData indexItem = new ReportItemData();

        float height;
        // Stature is preferred when positive, otherwise height.
        if (paramMeasuredDataModel.getStature() > 0) height = (float) paramMeasuredDataModel.getStature();
        else height = paramMeasuredDataModel.getHeight();
        indexItem.setDisplayType(2);
        indexItem.setUnit(WeightUnitHelper.getBasicUnitLabel(context));
        indexItem.setStartValue(0);
        indexItem.setEndValue(180f);

        if (DisplaySettings.useRoundedWeight(context)) {
            // With rounding on, a weight whose two-place value prints with a final 0 is shown
            // through formatFloat; any other weight is shown raw.
            if (String.valueOf(NumberUtils.getPrecisionValue(paramMeasuredDataModel.getWeight(), 2)).endsWith("0")) {
                indexItem.setValue(NumberUtils.formatFloat(paramMeasuredDataModel.getWeight()));

            } else {
                indexItem.setValue(paramMeasuredDataModel.getWeight());
            }
        } else {
            indexItem.setValue(paramMeasuredDataModel.getWeight());
        }
        float weight = calcReferenceWeight(paramMeasuredDataModel.getGender(), height);

        // A reference weight of 60 gives thresholds 48, 54, 66 and 72.
        float[] gearthan = {roundedProduct(weight, 0.8f), roundedProduct(weight, 0.9f), roundedProduct(weight, 1.1f), roundedProduct(weight, 1.2f)};

        for (int i = 0; i < gearthan.length; i++) {
            // Same final-0 test as the shown weight, but every other branch keeps the two-place
            // value.
            if (DisplaySettings.useRoundedWeight(context)) {
                float rounded = NumberUtils.getPrecisionValue(gearthan[i], 2);
                if (String.valueOf(rounded).endsWith("0")) {

                    gearthan[i] = NumberUtils.formatFloat(gearthan[i]);
                } else {
                    gearthan[i] = rounded;
                }
            } else {
                gearthan[i] = NumberUtils.getPrecisionValue(gearthan[i], 2);
            }

        }
        setLevelWithDirections(indexItem, gearthan, new int[]{1, 1, 0, 1}, paramMeasuredDataModel.getWeight(), 2);
        indexItem.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_weight));
        if (!indexItem.isStand()) {
            if (indexItem.isHigh()) {
                // Measured from the unadjusted product, not the rounded threshold: reference 60
                // and weight 70 gives 70 − 66 = 4.
                indexItem.setDifValue(Math.abs(paramMeasuredDataModel.getWeight() - roundedProduct(weight, 1.1f)));
            } else {

                // Any weight that is neither standard nor high is measured against 0.9 ×
                // reference.
                indexItem.setDifValue(Math.abs(paramMeasuredDataModel.getWeight() - roundedProduct(weight, 0.9f)));

            }
        }

        return indexItem;
    }

    @Override
    public String[] getLevelNames() {
        // Five names, one per range between the four thresholds, in ascending order.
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
