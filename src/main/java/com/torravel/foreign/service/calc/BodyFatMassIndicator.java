/*
 * Builds the fat mass item in the basic weight unit by turning the body fat percentage into a
 * weight. The level boundaries are also fixed percentages of body weight, chosen by gender, and
 * give four levels from low to seriously high.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.WeightUnitHelper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;


public class BodyFatMassIndicator extends BodyFatMassCalculator {
    public BodyFatMassIndicator(Context context) {
        super(context);
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel measureData, DeviceInfoModel deviceInfoModel) {
        ReportItemData indexInfo = new ReportItemData();
        // For example, 80 kg at 25% fat gives 20.
        float value = measureData.getWeight()*measureData.getBodyFat()/100;
        indexInfo.setType(19);
        indexInfo.setUnit(WeightUnitHelper.getBasicUnitLabel(context));

        indexInfo.setValue(value);
        indexInfo.setStartValue(5);
        indexInfo.setEndValue(75);

        float[] levelBoundaries;
        // Gender 1 cuts at 11, 21 and 26 percent of weight, and any other value at 21, 31 and 36
        // percent. At 80 kg with gender 1 the cuts are 8.8, 16.8 and 20.8, so a fat mass of 20
        // lies between the second and third boundaries.
        if ((measureData.getGender() == 1)){
            levelBoundaries = new float[]{measureData.getWeight()*11/100, measureData.getWeight()*21/100, measureData.getWeight()*26/100};
        }else{
            levelBoundaries = new float[]{measureData.getWeight()*21/100, measureData.getWeight()*31/100, measureData.getWeight()*36/100};
        }

        // Gives one direction per boundary. Stand index 1 points at the 'qualified' name.
        setLevelWithDirections(indexInfo, levelBoundaries, new int[]{1, 0, 0}, value, 1);
        indexInfo.setTextInfo(context.getResources().getString(R.string.bodyfat_mass_desc));

        return indexInfo;
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar4;
    }

    @Override
    public String[] getLevelNames() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_hight),
                context.getResources().getString(R.string.AnalysisReportViewController_seriousExceedStandard)
        };
    }
}
