/*
 * Builds the protein percentage report item, and also offers a static helper that derives the
 * remaining body percentage from fat, bone and water. buildIndicator sets type 11, a
 * gender-specific display range and cut points, and lets the inherited setLevelWithDirections set
 * the level. It then marks the item standard only above level 0, and records the gap to the lower
 * cut point otherwise. Overrides give sort order 18, the resources and three level names.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import numberutil.NumberUtils;

public class ProteinPercentCalculator extends IndexCalculator {
    /**
     * 计算蛋白质百分比.
     */
    public static float calculateOtherPercent(MeasuredDataModel data) {
        // Stays 0 unless both water and bone are non-zero. The result still passes through
        // NumberUtils.formatFloat.
        float otherPercent = 0;
        if (data.getWater() != 0 && data.getBone() != 0) {
            // Bone is a mass, so it is first turned into a percentage of weight. Body fat 20, bone
            // 3 with weight 60, and water 55 give 100 - 20 - 5 - 55 = 20.
            otherPercent = 100
                    - data.getBodyFat()
                    - (data.getBone() / data.getWeight()) * 100
                    - data.getWater();
        }
        otherPercent = NumberUtils.formatFloat(otherPercent);
        return otherPercent;
    }

    public ProteinPercentCalculator(Context context) {
        super(context);
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel data, DeviceInfoModel deviceInfo) {
        ReportItemData index = new ReportItemData();
        index.setType(11);
        index.setUnit("%");
        index.setValue(data.getProtein());
        float[] min_normal_max;
        if ((data.getGender() == 1)) {
            index.setStartValue(8);
            index.setEndValue(36);
            // Male cut points are 16 and 18, otherwise 14 and 16, giving three bands for the three
            // level names.
            min_normal_max = new float[]{16, 18};
        } else {
            index.setStartValue(7);
            index.setEndValue(32);
            min_normal_max = new float[]{14, 16};
        }

        setLevelWithDirections(index, min_normal_max,
                new int[]{1, 0}, data.getProtein(), 1);
        // Stand depends only on the level here, replacing the flag left by setLevelWithDirections.
        index.setStand(index.getLevel() > 0);
        index.setTextInfo(context.getResources()
                .getString(R.string.AnalysisReportViewController_standand_protein));
        if (index.getLevel() < 1) {//不达标，再算偏差
            if ((data.getGender() == 1)) {
                // A male at 15 percent gets a difference of 1. Within or above the range, the
                // difference is set to 0.
                index.setDifValue(Math.abs(index.getValueRaw() - 16));
            } else {
                index.setDifValue(Math.abs(index.getValueRaw() - 14));
            }
        } else {
            index.setDifValue(0);
        }

        return index;
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar3_3;
    }

    @Override
    public int getIconResId() {
        return R.drawable.report_protein;
    }

    @Override
    public int getSortOrder() {
        return 18;
    }

    @Override
    public int getTitleResId() {
        return R.string.protein;
    }

    @Override
    public int getDescriptionResId() {
        return R.string.AnalysisReportViewController_standand_protein;
    }

    @Override
    public String[] getLevelNames() {
        return new String[]{context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_enough)};
    }

    @Override
    public int getType() {
        return 11;
    }
}
