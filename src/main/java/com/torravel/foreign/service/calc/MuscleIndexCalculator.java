package com.torravel.foreign.service.calc;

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

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getIndexCode() {
        return 24;
    }

    @Override
    public IndexReport.IndexInfo calculate(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        IndexReport.IndexInfo indexInfo = new IndexReport.IndexInfo();
        indexInfo.setUnit("");

        float h = measuredData.getHeight() / 100f;
        double sum = measuredData.getLeftArmMuscle() + measuredData.getRightArmMuscle()
                + measuredData.getLeftLegMuscle() + measuredData.getRightLegMuscle();
        float smi = (float) (sum / h / h);

        indexInfo.setValue(smi);

        float[] levels;
        if (measuredData.isMale()) {
            levels = new float[]{7f, 8.6f};
        } else {
            levels = new float[]{5.7f, 6.7f};
        }

        setLevel(indexInfo, levels, new int[]{0, 0},
                smi, 1);

        indexInfo.setTextInfo(context.getString(
                R.string.AnalysisReportViewController_standand_muscle_index));
        return indexInfo;
    }

    @Override
    public String[] getLevelTexts() {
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
    public int getIconResId() {
        return R.drawable.bar3_3;
    }

    @Override
    public int getReportType() {
        return 18;
    }

    @Override
    public int getReportIconResId() {
        return R.drawable.report_smi;
    }
}
