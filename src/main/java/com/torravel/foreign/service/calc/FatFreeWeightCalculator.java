/*
 * Supplies the fat-free weight report item. buildIndicator shows the model's stored fat-free
 * weight when it is nonzero or the scale type is 7, formatted according to the rounded-weight
 * display setting. Otherwise it falls back to calcFatFreeWeight, which derives the value from
 * weight and body fat. The item always has a single level, is always marked and uses a fixed
 * pointer colour.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;
import android.graphics.Color;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.WeightUnitHelper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import settings.DisplaySettings;
import numberutil.NumberUtils;

/*
* 去脂体重
* */
public class FatFreeWeightCalculator extends IndexCalculator {

    public FatFreeWeightCalculator(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int getIconResId() {
        return R.drawable.report_ffm;
    }

    @Override
    public int getTitleResId() {
        return R.string.fatFreeWeight;
    }

    @Override
    public int getDescriptionResId() {
        return R.string.AnalysisReportViewController_standand_fatFreeWeight;
    }

    @Override
    public int getBarResId() {
        return 0;
    }

    /**
     * 计算去脂体重
     * 全身体脂率 = 脂肪重量/体重  去脂体重 =体重 * （1- 体脂肪）
     */
    public static float calcFatFreeWeight(MeasuredDataModel paramMeasuredDataModel) {
        // The product goes through a string and is rounded to two places: weight 70 at 20% body
        // fat gives 56.0.
        return (float) NumberUtils.roundString(String.valueOf(paramMeasuredDataModel.getWeight() * (1 - paramMeasuredDataModel.getBodyFat() / 100.0f)), 2);
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel paramMeasuredDataModel, DeviceInfoModel deviceInfoModel) {

        ReportItemData indexItem = new ReportItemData();
        indexItem.setDisplayType(1);
        indexItem.setUnit(WeightUnitHelper.getBasicUnitLabel(context));
        // Scale type 7 keeps the stored value even when it is zero.
        if (paramMeasuredDataModel.getFatFreeWeight() != 0 || paramMeasuredDataModel.getScaleType() == 7) {
            if (DisplaySettings.useRoundedWeight(context)) {
                // 精细取整结果以0结尾时改用普通取整
                if (String.valueOf(NumberUtils.getPrecisionValue(paramMeasuredDataModel.getFatFreeWeight(), 2)).endsWith("0")) {
                    indexItem.setValue(NumberUtils.formatFloat(paramMeasuredDataModel.getFatFreeWeight()));
                } else {
                    indexItem.setValue(NumberUtils.getPrecisionValue(paramMeasuredDataModel.getFatFreeWeight(), 2));
                }
            } else {
                // With the setting off the stored value is shown without any formatting.
                indexItem.setValue(paramMeasuredDataModel.getFatFreeWeight());
            }
        } else {
            // Derived here because the model holds no fat-free weight for this scale type.
            indexItem.setValue(calcFatFreeWeight(paramMeasuredDataModel));
        }

        indexItem.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_fatFreeWeight));
        indexItem.setShowMark(true);
        indexItem.setPointerColor(Color.argb(0xff, 99, 201, 23));
        return indexItem;
    }

    @Override
    public String[] getLevelNames() {
        String[] levels = {
                context.getResources().getString(R.string.scale_target_qualified)
        };
        return levels;
    }
}
