package com.torravel.foreign.service.calc.eight;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.service.calc.ProteinPercentCalculator;
import indicator.IndicatorData;
import numeric.RoundUtils;

public class EightProteinPercentCalculator extends ProteinPercentCalculator {

    public EightProteinPercentCalculator(Context context) {
        super(context);
    }

    @Override
    public int getBarDrawable() {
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
    public IndicatorData calculate(MeasuredDataModel mdm, DeviceInfoModel devInfoModel) {

        IndicatorData result = new IndicatorData();
        result.setUnit("%");
        result.setValue(mdm.getProtein());
        if (mdm.isMale()) {
            result.setStartValue(8);
            result.setEndValue(36);
        } else {
            result.setStartValue(7.0f);
            result.setEndValue(32);
        }
        // The ratio times 100 gives a percentage, then 10% either side. Before roundValue, gender
        // 0 gives 13.734 to 16.786 and other values give 15.1065 to 18.4635.
        float eiStand = getProteinRatio(mdm.getGender(), mdm.getHeight());
        float[] proteinStand = new float[]{RoundUtils.roundValue(eiStand * 0.9f * 100),
                RoundUtils.roundValue(eiStand * 1.1f * 100)};

        int[] proteinStandIndex = {1, 0};
        applyStandards(result, proteinStand, proteinStandIndex, mdm.getProtein(), 1);

        // Only levels above 0 raise the warning.
        result.setWarning(result.getLevel() > 0);
        result.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_protein));
        return result;
    }


    /**
     * One fixed ratio for gender 0 and another for every other value. These match the protein mass
     * ratios, so the two bands stay consistent.
     */
    protected static float getProteinRatio(int gender, float height) {
        if (gender == 0) {
            return 0.15260f;
        } else {
            return 0.16785f;
        }
    }
}
