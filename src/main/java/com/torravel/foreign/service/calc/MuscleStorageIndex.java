/*
 * Grades the sinew-to-weight percentage into a storage level from 1 to 5 using gender-specific
 * cutoffs, shows that level as the value, then groups it into three display levels for the bar3_3
 * bar. The percentage itself is never put on the indicator.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;


/**
 * 肌肉储存能力等级
 */
public class MuscleStorageIndex extends IndexCalculator {
    public MuscleStorageIndex(Context ctx) {
        super(ctx);
    }

    @Override
    public int getType() {
        return 23;
    }

    @Override
    public int getSortOrder() {
        return 18;
    }


    @Override
    public int getBarResId() {
        return R.drawable.bar3_3;
    }

    @Override
    public int getIconResId() {
        return R.drawable.report_muscle_storage_ability;
    }

    @Override
    public int getTitleResId() {
        return R.string.muscle_storage_ability_level;
    }

    @Override
    public int getDescriptionResId() {
        return R.string.index_description_muscle_storage_ability_level;
    }

    @Override
    public String[] getLevelNames() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_excellent)
        };
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportItemData indicator = new ReportItemData();

        // Scaled to a percentage so it compares directly with the cutoffs below.
        float muscleRate = measuredData.getSinew() / measuredData.getWeight() * 100;
        boolean isMale = measuredData.getGender() == 1;
        float[] values;
        // The starting 4 is always replaced by the chain below.
        int level = 4;
        if (isMale) {
            values = new float[]{59f, 64f, 69f, 74f};
        } else {
            values = new float[]{52f, 57f, 62f, 67f};
        }
        // Each cutoff is exclusive on the upper side: a male at 66 is not below 59 or 64 but is
        // below 69, so level 3; 74 or more gives 5.
        if (muscleRate < values[0]) {
            level = 1;
        } else if (muscleRate < values[1]) {
            level = 2;
        } else if (muscleRate < values[2]) {
            level = 3;
        } else if (muscleRate < values[3]) {
            level = 4;
        } else {
            level = 5;
        }

        indicator.setValueType(1);
        indicator.setType(23);

        indicator.setValue(level);
        float[] values1 = new float[]{2f, 4f};
        int[] directions1 = new int[]{0, 0};
        // Ties stay down, so levels 1–2 map to display level 0, 3–4 to 1 and 5 to 2; e.g. 4 passes
        // 2, ties 4 and stops at 1.
        setLevelWithDirections(indicator, values1, directions1, level, 1);

        indicator.setTextInfo(context.getResources().getString(R.string.index_description_muscle_storage_ability_level));

        return indicator;
    }

}
