/*
 * Builds the muscle-percentage report item: gender code 1 uses boundaries 49 and 59 on a 24.5–118
 * scale, and any other code uses 40 and 50 on a 20–100 scale. This gives three levels, shown on
 * the three-colour bar3_1 bar with a fixed description.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;


public class MuscleIndex extends IndexCalculator {
    public MuscleIndex(Context ctx) {
        super(ctx);
    }

    @Override
    public int getType() {
        return 8;
    }

    @Override
    public int getSortOrder() {
        // Overrides the default order of 10, the same as MuscleStorageIndex.
        return 18;
    }


    @Override
    public int getBarResId() {
        return R.drawable.bar3_1;
    }

    @Override
    public int getIconResId() {
        return R.drawable.report_muscle;
    }

    @Override
    public int getTitleResId() {
        return R.string.muscle;
    }

    @Override
    public int getDescriptionResId() {
        return R.string.AnalysisReportViewController_standand_muscle;
    }

    @Override
    public String[] getLevelNames() {
        String[] mode = {
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_hight)
        };
        return mode;
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportItemData indicator = new ReportItemData();
        indicator.setUnit("%");
        indicator.setValue(measuredData.getMuscle());

        float[] values;
        if ((measuredData.getGender() == 1)) {
            values = new float[]{49f, 59f};
            indicator.setStartValue(24.5f);
            indicator.setEndValue(118f);
        } else {
            values = new float[]{40f, 50f};
            indicator.setStartValue(20f);
            indicator.setEndValue(100f);
        }
        // The lower boundary rounds up and the upper stays down, so both limits count as standard:
        // a male at 59 passes 49, ties 59 and stops at level 1, the standIndex, while 59.1 gives
        // level 2.
        int[] directions = new int[]{1, 0};
        setLevelWithDirections(indicator, values, directions, measuredData.getMuscle(), 1);

        // Unlike heart rate, the text does not depend on the level.
        indicator.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_muscle));

        return indicator;
    }

}
