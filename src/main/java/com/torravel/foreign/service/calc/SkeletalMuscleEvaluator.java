/*
 * Builds the skeletal muscle mass report item. The muscle percentage and body weight give a mass
 * in weight units. That mass is graded against two weight-proportional cut-offs chosen by gender
 * code, and resources for bar, icon, title and text are supplied for display. getLevelNames
 * returns three names for the bands the two cut-offs form.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.WeightUnitHelper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

public class SkeletalMuscleEvaluator extends IndexCalculator {
    @Override
    public ReportItemData buildIndicator(MeasuredDataModel model, DeviceInfoModel deviceInfo) {
        ReportItemData item = new ReportItemData();
        // muscle is a percentage of weight, so muscle 40 at weight 70 gives 40 × 70 / 100 = 28, in
        // the same unit as weight.
        float muscleMass = (model.getMuscle() * model.getWeight()) / 100.0f;
        item.setUnit(WeightUnitHelper.getBasicUnitLabel(context));
        item.setValue(muscleMass);
        float[] stvlist;
        if ((model.getGender() == 1)) {
            // The display span is fixed per gender code and does not follow the weight. 24.5 and
            // 118 are half of 49 and twice 59, and 20 and 100 are half of 40 and twice 50.
            item.setStartValue(24.5f);
            item.setEndValue(118.0f);
            // The cut-offs scale with weight. At weight 70 they are 34.3 and 41.3 for gender code
            // 1, and 28 and 35 for other codes.
            stvlist = new float[]{(model.getWeight() * 49.0f) / 100.0f, (model.getWeight() * 59.0f) / 100.0f};
        } else {
            item.setStartValue(20.0f);
            item.setEndValue(100.0f);
            stvlist = new float[]{(model.getWeight() * 40.0f) / 100.0f, (model.getWeight() * 50.0f) / 100.0f};
        }
        // The mass, not the stored percentage, is graded, because the cut-offs above are also in
        // weight units.
        setLevelWithDirections(item, stvlist, new int[]{1, 0}, muscleMass, 1);
        item.setTextInfo(context.getResources().getString(R.string.skeletal_muscle_mass_desc));
        return item;
    }

    @Override
    public String[] getLevelNames() {
        String lowstr = context.getResources().getString(R.string.scale_target_low);
        String qualify = context.getResources().getString(R.string.scale_target_qualified);
        String unqualify = context.getResources().getString(R.string.scale_target_hight);
        return new String[]{lowstr, qualify, unqualify};
    }

    public SkeletalMuscleEvaluator(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 20;
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar3_1;
    }

    @Override
    public int getTitleResId() {
        return R.string.skeletal_muscle_mass;
    }

    public int getMaxValue() {
        return 18;
    }

    @Override
    public int getDescriptionResId() {
        return R.string.skeletal_muscle_mass_desc;
    }

    @Override
    public int getIconResId() {
        return R.drawable.report_skeletal_muscle_mass;
    }
}
