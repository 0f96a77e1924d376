/*
 * Builds the body fat percentage entry. The measured percentage is shown on a 5 to 75 % scale and
 * graded against a fixed band chosen by gender through the inherited setLevelWithDirections. Apart
 * from the band, the item carries type code 4 and the body-fat description text.
 */
package com.torravel.foreign.service.calc.eight;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.service.calc.BodyFatCalculator;

public class EightBodyFatCalculator extends BodyFatCalculator {
    public EightBodyFatCalculator(Context context) {
        super(context);
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar3_1;
    }

    @Override
    public String[] getLevelNames() {
        String[] result = new String[3];
        result[0] = context.getResources().getString(R.string.substandard);
        result[1] = context.getResources().getString(R.string.scale_target_qualified);
        result[2] = context.getResources().getString(R.string.overproof);
        return result;
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel mdm, DeviceInfoModel devInfoModel) {

        ReportItemData result = new ReportItemData();
        result.setType(4);
        result.setUnit("%");
        result.setValue(mdm.getBodyFat());
        result.setStartValue(5);
        result.setEndValue(75);

        float[] bodyStand;
        // Gender 1 gets 10 to 20 % and every other value 18 to 28 %. For example, 22 % lies above
        // the first band but inside the second.
        if ((mdm.getGender() == 1)) {
            bodyStand = new float[]{10, 20};
        } else {
            bodyStand = new float[]{18, 28};
        }
        int[] bodyStandIndex = {1, 0};

        setLevelWithDirections(result, bodyStand, bodyStandIndex, mdm.getBodyFat(), 1);
        result.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyfat));

        return result;
    }
}
