/*
 * Computes a skeletal muscle index by dividing the sum of four segmental muscle readings by the
 * square of height in metres. The result is graded against gender-specific limits. isEnabled
 * returns false, while the report metadata (title, description, bar, icon and sort order 18) is
 * still supplied.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

/**
 * Calculates SMI (skeletal muscle index).
 * SMI = (四个分段肌肉量之和) / 身高(m)²
 */
public class MuscleIndexCalculator extends IndexCalculator {

    public MuscleIndexCalculator(Context context) {
        super(context);
    }

    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getType() {
        return 24;
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportItemData indexInfo = new ReportItemData();
        indexInfo.setUnit("");

        // Height comes from getHeight in centimetres, not from getStature as the other calculators
        // use, and dividing by 100 gives metres. Example: 170 becomes 1.7, so h² = 2.89, and a
        // segment sum of 23 gives about 7.96.
        float h = measuredData.getHeight() / 100f;
        double sum = measuredData.getSinewLeftArm() + measuredData.getSinewRightArm()
                + measuredData.getSinewLeftLeg() + measuredData.getSinewRightLeg();
        float smi = (float) (sum / h / h);

        indexInfo.setValue(smi);

        float[] levels;
        if ((measuredData.getGender() == 1)) {
            // With gender 1, the 7.96 from the example lies between 7 and 8.6. For any other
            // gender value it exceeds the upper limit of 6.7.
            levels = new float[]{7f, 8.6f};
        } else {
            levels = new float[]{5.7f, 6.7f};
        }

        // Both direction entries are 0 here, and no start or end value is set on the item.
        setLevelWithDirections(indexInfo, levels, new int[]{0, 0},
                smi, 1);

        indexInfo.setTextInfo(context.getString(
                R.string.AnalysisReportViewController_standand_muscle_index));
        return indexInfo;
    }

    @Override
    public String[] getLevelNames() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_hight)
        };
    }

    @Override
    public int getTitleResId() {
        return R.string.muscle_index;
    }

    @Override
    public int getDescriptionResId() {
        return R.string.AnalysisReportViewController_standand_muscle_index;
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar3_3;
    }

    @Override
    public int getSortOrder() {
        return 18;
    }

    @Override
    public int getIconResId() {
        return R.drawable.report_smi;
    }
}
