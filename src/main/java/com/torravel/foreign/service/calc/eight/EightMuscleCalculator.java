/*
 * Builds the muscle percentage entry. The model's muscle value is shown in % on a gender-dependent
 * scale and graded against a fixed band per gender through the inherited setLevelWithDirections.
 * The remaining overrides supply the icon, bar, level labels, type code 8, sort position 18, title
 * and description resources for this indicator.
 */
package com.torravel.foreign.service.calc.eight;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.service.calc.MuscleIndex;
import numberutil.NumberUtils;

public class EightMuscleCalculator extends MuscleIndex {
    public EightMuscleCalculator(Context context) {
        super(context);
    }

    /**
     * The band depends only on gender; height and weight in the model are not read. Gender 1 gets
     * about 42.87 to 52.39 and any other value about 37.77 to 46.16, narrowed to float.
     */
    private float[] muscleRange(MeasuredDataModel mdm) {
        float[] muscle;
        if ((mdm.getGender() == 1)) {
            muscle = new float[]{
                    (float) 42.86609888076782,
                    (float) 52.39189863204956
            };
        } else {
            muscle = new float[]{
                    (float) 37.768498957157135,
                    (float) 46.161498725414276
            };
        }
        return muscle;
    }

    @Override
    public int getIconResId() {
        return R.drawable.report_muscle;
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
        result.setUnit("%");
        result.setValue(mdm.getMuscle());
        // The display scale is 24.5 to 118 for gender 1 and 20 to 100 otherwise; both bands from
        // muscleRange sit well inside these scales.
        if ((mdm.getGender() == 1)) {
            result.setStartValue(24.5f);
            result.setEndValue(118);
        } else {
            result.setStartValue(20);
            result.setEndValue(100);
        }
        float[] muscleStand = muscleRange(mdm);
        int[] muscleStandIndex = {1, 0};
        // Grading uses the same muscle value that is shown, with no rounding step in between.
        setLevelWithDirections(result, muscleStand, muscleStandIndex, mdm.getMuscle(), 1);
        result.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_muscle));
        return result;
    }

    @Override
    public int getType() {
        return 8;
    }

    @Override
    public int getDescriptionResId() {
        return R.string.AnalysisReportViewController_standand_muscle;
    }

    @Override
    public int getSortOrder() {
        return 18;
    }

    @Override
    public int getTitleResId() {
        return R.string.muscle;
    }
}
