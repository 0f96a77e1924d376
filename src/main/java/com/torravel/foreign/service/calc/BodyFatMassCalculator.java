/*
 * Builds the body fat mass report item by turning the measured body fat percentage into a mass.
 * The gender cut points are the percentage bands scaled by the same body weight. The level is set
 * through the inherited setLevelWithDirections, and the unit label comes from WeightUnitHelper.
 * The remaining overrides give type code 19, the resources and four level names.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.WeightUnitHelper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;


/**
 * 体脂肪，独立计算类
 */
public class BodyFatMassCalculator extends IndexCalculator {

    public BodyFatMassCalculator(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 19;
    }

    @Override
    public int getIconResId() {
        return R.drawable.report_bodyfat_mass;
    }

    @Override
    public int getTitleResId() {
        return R.string.bodyfat_mass;
    }

    @Override
    public int getDescriptionResId() {
        return R.string.bodyfat_mass_desc;
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar4;
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel paramMeasuredDataModel, DeviceInfoModel deviceInfoModel) {
        ReportItemData indexItem = new ReportItemData();
        // Converts percentage to mass: a weight of 80 at 25 percent gives 20, in whatever unit
        // getWeight reports.
        float bodyFatMass = paramMeasuredDataModel.getWeight() * paramMeasuredDataModel.getBodyFat() / 100;
        indexItem.setUnit(WeightUnitHelper.getBasicUnitLabel(context));
        indexItem.setValue(bodyFatMass);
        indexItem.setStartValue(5f);
        indexItem.setEndValue(75f);
        float[] standards;
        if ((paramMeasuredDataModel.getGender() == 1)) {
            // For a male weighing 80 the cut points become 8.8, 16.8 and 20.8. At zero weight the
            // cut points and the value are all 0.
            standards = new float[]{(paramMeasuredDataModel.getWeight() * 11 / 100),
                    (paramMeasuredDataModel.getWeight() * 21 / 100), (paramMeasuredDataModel.getWeight() * 26 / 100)};
        } else {
            standards = new float[]{(paramMeasuredDataModel.getWeight() * 21 / 100),
                    (paramMeasuredDataModel.getWeight() * 31 / 100), (paramMeasuredDataModel.getWeight() * 36 / 100)};
        }
        setLevelWithDirections(indexItem, standards, new int[]{1, 0, 0}, bodyFatMass, 1);
        indexItem.setTextInfo(context.getResources().getString(R.string.bodyfat_mass_desc));

        return indexItem;
    }

    @Override
    public String[] getLevelNames() {
        String[] levels = {
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_hight),
                context.getResources().getString(R.string.AnalysisReportViewController_seriousExceedStandard)
        };
        return levels;
    }
}
