/*
 * Builds the bone mass item. The displayed value is rounded according to a display setting, and
 * the scale and the two level boundaries depend on gender and body weight band. The result has
 * three levels, with the middle one standard.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.WeightUnitHelper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import numberutil.NumberUtils;
import settings.DisplaySettings;

public class BoneMassIndicator extends BoneCalculator {
    public BoneMassIndicator(Context context) {
        super(context);
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel measureData, DeviceInfoModel deviceInfoModel) {
        ReportItemData indexInfo = new ReportItemData();
        float value = measureData.getBone();
        indexInfo.setType(10);
        indexInfo.setUnit(WeightUnitHelper.getBasicUnitLabel(context));

        // When rounded weight display is on, the formatFloat result is used if its text ends in
        // "0"; otherwise the value is rounded to two decimals. When the setting is off, two
        // decimals are always used.
        if (DisplaySettings.useRoundedWeight(context)) {
            if (String.valueOf(NumberUtils.formatFloat(value)).
                    endsWith("0")) {
                indexInfo.setValue(NumberUtils.formatFloat(value));
            } else {
                indexInfo.setValue((float) NumberUtils.roundDouble(value, 2));
            }
        } else {
            indexInfo.setValue((float) NumberUtils.roundDouble(value, 2));
        }

        float[] levelValues;
        //根据男女设置标准范围和等级
        if ((measureData.getGender() == 1)) {
            // Gender 1 splits at 60 (inclusive) and 75 (exclusive), and other genders at 45 and
            // 60. For example, gender 1 at 75 kg takes the heaviest band, with boundaries 3.0 and
            // 3.4. The lightest male band and the heaviest female band share the same scale and
            // boundaries.
            if (measureData.getWeight() <= 60) {
                indexInfo.setStartValue(1.15f);
                indexInfo.setEndValue(5.4f);
                // The boundaries go through parseRounded from the base class rather than being
                // float literals.
                levelValues = new float[]{parseRounded("2.3"), parseRounded("2.7")};
            } else if (measureData.getWeight() < 75) {
                indexInfo.setStartValue(1.35f);
                indexInfo.setEndValue(6.2f);
                levelValues = new float[]{parseRounded("2.7"), parseRounded("3.1")};
            } else {
                indexInfo.setStartValue(1.5f);
                indexInfo.setEndValue(6.8f);
                levelValues = new float[]{parseRounded("3.0"), parseRounded("3.4")};
            }
        } else {
            //女性
            if (measureData.getWeight() <= 45) {
                indexInfo.setStartValue(0.8f);
                indexInfo.setEndValue(4.0f);
                levelValues = new float[]{parseRounded("1.6"), parseRounded("2.0")};
            } else if (measureData.getWeight() < 60) {
                indexInfo.setStartValue(1.0f);
                indexInfo.setEndValue(4.8f);
                levelValues = new float[]{parseRounded("2.0"), parseRounded("2.4")};
            } else {
                indexInfo.setStartValue(1.15f);
                indexInfo.setEndValue(5.4f);
                levelValues = new float[]{parseRounded("2.3"), parseRounded("2.7")};
            }
        }

        // The level is computed from the raw value, not the rounded value that is displayed.
        setLevelWithDirections(indexInfo, levelValues, new int[]{1, 0}, value, 1);
        indexInfo.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_bone));
        return indexInfo;
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar3_1;
    }

    @Override
    public String[] getLevelNames() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_hight)
        };
    }
}
