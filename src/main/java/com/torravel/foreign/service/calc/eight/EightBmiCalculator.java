/*
 * Builds the BMI entry of a body report. buildIndicator fills a ReportItemData with the measured
 * BMI on a 0 to 50 scale and hands the 18.5 to 25 band to the inherited setLevelWithDirections.
 * When the value falls outside that band, it also records how far the value lies from the band.
 * The other two overrides supply the bar drawable and the three level labels.
 */
package com.torravel.foreign.service.calc.eight;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.service.calc.BmiCalculator;

public class EightBmiCalculator extends BmiCalculator {
    public EightBmiCalculator(Context context) {
        super(context);
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar3_1;
    }

    @Override
    public String[] getLevelNames() {
        // Built fresh from the context's resources on every call, so the labels follow the current
        // locale.
        String[] result = new String[3];
        result[0] = context.getResources().getString(R.string.substandard);
        result[1] = context.getResources().getString(R.string.scale_target_qualified);
        result[2] = context.getResources().getString(R.string.overproof);
        return result;
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel mdm, DeviceInfoModel devInfoModel) {

        ReportItemData result = new ReportItemData();
        result.setType(3);
        result.setValue(mdm.getBmi());
        result.setStartValue(0);
        result.setEndValue(50.0f);
        result.setStandIndex(1);

        //        bmi
        float[] bmiStand = {18.5f, 25f};
        int[] bmiStandIndex = {1, 0};
        setLevelWithDirections(result, bmiStand, bmiStandIndex, mdm.getBmi(), 1);
        result.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_bmi));
        // Inside the band no distance is set; the distance is written only for out-of-band
        // results.
        if (!result.isStand()) {
            // distance to the nearest bound of the standard range
            float score = 0;
            // Example: a BMI of 27 flagged high gives |25 − 27| = 2, and a BMI of 17 not flagged
            // high gives |18.5 − 17| = 1.5. Math.abs keeps the distance positive on either side.
            if (result.isHigh()) {
                score = bmiStand[1] - mdm.getBmi();
                score = Math.abs(score);
            } else {
                score = bmiStand[0] - mdm.getBmi();
                score = Math.abs(score);
            }
            result.setDifValue(score);

        }
        return result;
    }
}
