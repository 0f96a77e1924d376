/*
 * Turns the measured BMI into a report item on a 0–50 scale with three levels split at 18.5 and
 * 25. It also offers static helpers that compute BMI from weight and height in centimeters and map
 * that BMI to a score. The static pair chains calcBmi into calcBmiScore, which uses
 * BodyCompositionCalc.calcScore for the sliding parts of the scale.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import numberutil.NumberUtils;

public class BmiIndicator extends IndexCalculator {
    public BmiIndicator(Context context) {
        super(context);
    }

    @Override public ReportItemData buildIndicator(MeasuredDataModel measureData,
                                                            DeviceInfoModel deviceInfoModel) {
        ReportItemData indexInfo = new ReportItemData();

        indexInfo.setValue(measureData.getBmi());
        indexInfo.setStartValue(0);
        indexInfo.setEndValue(50);
        indexInfo.setStandIndex(1);

        // The final 1 matches the stand index set above and the 'qualified' entry of
        // getLevelNames, so the band between 18.5 and 25 is the one reported as standard.
        setLevelWithDirections(indexInfo, new float[]{18.5f, 25}, new int[]{1, 0}, measureData.getBmi(), 1);
        indexInfo.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_bmi));
        return indexInfo;
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar3_1;
    }

    @Override
    public int getIconResId() {
        return R.drawable.report_bmi;
    }

    @Override
    public String[] getLevelNames() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_hight)
        };
    }

    public int getLevelCount() {
        return 4;
    }

    public boolean hasStandardRange() {
        return false;
    }

    @Override
    public int getTitleResId() {
        return R.string.bmi;
    }

    @Override
    public int getDescriptionResId() {
        return R.string.AnalysisReportViewController_standand_bmi;
    }

    @Override
    public int getType() {
        return 3;
    }

    public static final float BMI_RANGE = 9f;

    public static final float BMI_MID_LOW = 22f;

    public static final float BMI_MID_HIGH = 35f;

    /**
     * Height is converted from centimeters to meters. For example, 70 kg at 175 cm gives 70 /
     * (1.75 * 1.75) ≈ 22.86 before formatFloat. A height of 0 divides by zero.
     */
    public static final float calcBmi(float weight, float heightCm) {
        float h = heightCm / 100f;
        float bmi = weight / (h * h);
        return NumberUtils.formatFloat(bmi);
    }

    /**
     * A score of 100 needs the formatted BMI to equal exactly 22. Above 22 the score slides via
     * calcScore and is fixed at 50 from 35 up. Below 22 it slides down to just above 15, then
     * steps to 40, 30 and 20, and finally 0 for negative values. A NaN BMI fails every test and
     * scores 0.
     */
    public static float calcBmiScore(float weight, float height) {
        float score = 0;

        float bmi = calcBmi(weight, height);
        if (bmi == BMI_MID_LOW) {
            score = 100;
        } else if (bmi > BMI_MID_LOW) { //高于
            if (bmi >= 35) {
                score = 50;
            } else {
                score = BodyCompositionCalc.calcScore(BMI_MID_LOW, bmi, BMI_MID_HIGH);
            }
        } else { //低于
            if (bmi > 15 && bmi < BMI_MID_LOW) {
                score = (BodyCompositionCalc.calcScore(BMI_MID_LOW, bmi, BMI_RANGE));
            } else if (bmi >= 10) {
                score = 40;
            } else if (bmi >= 5) {
                score = 30;
            } else if (bmi >= 0) {
                score = 20;
            } else {
                score = 0;
            }
        }
        return score;
    }
}
