package com.torravel.foreign.service.calc.eight;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.service.calc.MuscleIndex;
import indicator.IndicatorData;
import numeric.RoundUtils;

/**
 * Muscle rate as a percentage, with standard bounds that depend only on sex.
 */
public class EightMuscleCalculator extends MuscleIndex {
    public EightMuscleCalculator(Context context) {
        super(context);
    }

    /**
     * Each pair is 0.9 and 1.1 times one centre value, about 47.63 for men and 41.97 otherwise.
     * This gives the same 10% band the other calculators use. Height and weight are not used.
     */
    private float[] muscleRange(MeasuredDataModel mdm) {
        float[] muscle;
        if (mdm.isMale()) {
            muscle = new float[]{
                    RoundUtils.roundToFloat(42.86609888076782),
                    RoundUtils.roundToFloat(52.39189863204956)
            };
        } else {
            muscle = new float[]{
                    RoundUtils.roundToFloat(37.768498957157135),
                    RoundUtils.roundToFloat(46.161498725414276)
            };
        }
        return muscle;
    }

    @Override
    public int getIconRes() {
        return R.drawable.report_muscle;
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
        result.setValue(mdm.getMuscleRate());
        // Bar extent by sex only: 24.5 to 118 for men, 20 to 100 otherwise.
        if (mdm.isMale()) {
            result.setStartValue(24.5f);
            result.setEndValue(118);
        } else {
            result.setStartValue(20);
            result.setEndValue(100);
        }
        float[] muscleStand = muscleRange(mdm);
        int[] muscleStandIndex = {1, 0};
        // The raw reading is compared against the bounds.
        applyStandards(result, muscleStand, muscleStandIndex, mdm.getMuscleRate(), 1);
        result.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_muscle));
        return result;
    }

    @Override
    public int getInitialIndex() {
        return 8;
    }

    @Override
    public int getDescriptionRes() {
        return R.string.AnalysisReportViewController_standand_muscle;
    }

    @Override
    public int getIndicatorType() {
        return 18;
    }

    @Override
    public int getNameRes() {
        return R.string.muscle;
    }
}
