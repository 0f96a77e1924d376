/*
 * Converts protein percentage into protein mass and grades it. The mass is protein % times weight
 * over 100. The standard band is a per-gender protein ratio of body weight, widened ten percent
 * each way and passed through formatFloat. The mark on the bar is shown only when the inherited
 * setLevelWithDirections leaves a level above 0.
 */
package com.torravel.foreign.service.calc.eight;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.WeightUnitHelper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.service.calc.ProteinMassCalculator;
import numberutil.NumberUtils;

public class EightProteinMassCalculator extends ProteinMassCalculator {
    public EightProteinMassCalculator(Context context) {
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

        // Example: 16 % at weight 60 gives 9.6.
        float proteinMass = mdm.getProtein() * mdm.getWeight() / 100;
        result.setUnit(WeightUnitHelper.getBasicUnitLabel(context));
        result.setValue(proteinMass);

        float eiStand = getProteinMassRatio(mdm.getGender(), mdm.getHeight());

        // The scale ends are 8 to 36 for gender 1 and 7 to 32 otherwise, the same ends the protein
        // percentage entry uses.
        if ((mdm.getGender() == 1)) {
            result.setStartValue(8);
            result.setEndValue(36);
        } else {
            result.setStartValue(7.0f);
            result.setEndValue(32);
        }
        // The ×100 and /100 cancel, so each bound is ratio × 0.9 (or 1.1) × weight. Gender 0 at
        // weight 60 gives 8.2404 and 10.0716 before formatFloat, so a mass of 9.6 falls inside.
        float[] proteinStand = new float[]{NumberUtils.formatFloat(eiStand * 0.9f * 100 * mdm.getWeight() / 100),
                NumberUtils.formatFloat(eiStand * 1.1f * 100 * mdm.getWeight() / 100)};

        int[] proteinStandIndex = {1, 0};
        setLevelWithDirections(result, proteinStand, proteinStandIndex, proteinMass, 1);

        // Level 0 hides the mark and any positive level shows it.
        result.setShowMark(result.getLevel() > 0);
        result.setTextInfo(context.getResources().getString(R.string.protein_mass_desc));
        return result;
    }


    /**
     * The result depends on gender alone: 0.15260 for gender 0 and 0.16785 for any other value.
     */
    protected static float getProteinMassRatio(int gender, float height) {
        if (gender == 0) {
            return 0.15260f;
        } else {
            return 0.16785f;
        }
    }
}
