/*
 * Builds the protein mass report item. The value is protein percentage times body weight, and the
 * cut points are 16 and 18 percent (male) or 14 and 16 percent of that weight. After the inherited
 * setLevelWithDirections sets the level, the item is marked standard when the level is above 0.
 * Otherwise it is given the gap to the lower cut point. Overrides supply type 22, sort order 18,
 * the resources and three level names.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.WeightUnitHelper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;


public class ProteinMassCalculator extends IndexCalculator {
    public ProteinMassCalculator(Context context) {
        super(context);
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel data, DeviceInfoModel deviceInfo) {
        ReportItemData index = new ReportItemData();
        float value = data.getWeight() * data.getProtein() / 100;
        index.setUnit(WeightUnitHelper.getBasicUnitLabel(context));
        index.setValue(value);
        // This is the same code getType returns, set on the item so it carries it.
        index.setType(22);
        float[] min_normal_max;
        if ((data.getGender() == 1)) {
            // Two cut points give three bands, one per level name. The display range of 8 to 36
            // (or 7 to 32) is fixed and is not scaled by weight.
            min_normal_max = new float[]{data.getWeight() * 16 / 100, data.getWeight() * 18 / 100};
            index.setStartValue(8);
            index.setEndValue(36);
        } else {
            min_normal_max = new float[]{data.getWeight() * 14 / 100, data.getWeight() * 16 / 100};
            index.setStartValue(7);
            index.setEndValue(32);
        }
        //先设置范围，再算等级标准等
        setLevelWithDirections(index, min_normal_max, new int[]{1, 0}, value, 1);
        // Replaces the stand flag left by setLevelWithDirections, so only level 0 counts as
        // outside the standard.
        index.setStand(index.getLevel() > 0);
        index.setTextInfo(context.getResources().getString(R.string.protein_mass_desc));

        if (index.getLevel() < 1) {
            if ((data.getGender() == 1)) {
                // Example: a male weighing 70 with 15 percent protein has a value of 10.5 against
                // a lower cut of 11.2, so the difference is 0.7.
                index.setDifValue(Math.abs(index.getValueRaw() - data.getWeight() * 16 / 100));

            } else {
                index.setDifValue(Math.abs(index.getValueRaw() - data.getWeight() * 14 / 100));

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
        return R.drawable.report_protein_mass;
    }

    @Override
    public int getSortOrder() {
        return 18;
    }

    @Override
    public int getTitleResId() {
        return R.string.protein_mass;
    }

    @Override
    public int getDescriptionResId() {
        return R.string.protein_mass_desc;
    }

    @Override
    public String[] getLevelNames() {
        return new String[]{context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_enough)};
    }

    @Override
    public int getType() {
        return 22;
    }
}
