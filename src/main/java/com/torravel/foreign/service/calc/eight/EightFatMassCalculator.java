/*
 * Turns body fat percentage and weight into fat mass and grades it. The per-gender percentage band
 * (10–20 or 18–28) is scaled by the same weight into a mass band. For a positive weight the grade
 * therefore follows the percentage against those same bounds. The unit label comes from
 * WeightUnitHelper, and the description uses the fat-mass text.
 */
package com.torravel.foreign.service.calc.eight;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.WeightUnitHelper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.service.calc.BodyFatMassCalculator;

public class EightFatMassCalculator extends BodyFatMassCalculator {

    public EightFatMassCalculator(Context context) {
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

        // Example: 25 % at weight 80 gives 20, in the weight unit labelled below.
        float fatMass = mdm.getBodyFat() * mdm.getWeight() / 100;
        result.setType(19);
        result.setUnit(WeightUnitHelper.getBasicUnitLabel(context));
        result.setValue(fatMass);
        result.setStartValue(5);
        result.setEndValue(75);

        float[] bodyStand;
        if ((mdm.getGender() == 1)) {
            // For gender 1 and weight 80 the band is 8 to 16, so a fat mass of 20 falls above it.
            bodyStand = new float[]{10 * mdm.getWeight() / 100, 20 * mdm.getWeight() / 100};
        } else {
            bodyStand = new float[]{18 * mdm.getWeight() / 100, 28 * mdm.getWeight() / 100};
        }
        int[] bodyStandIndex = {1, 0};

        setLevelWithDirections(result, bodyStand, bodyStandIndex, fatMass, 1);
        result.setTextInfo(context.getResources().getString(R.string.bodyfat_mass_desc));

        return result;
    }
}
