/*
 * Builds the skeletal muscle mass report item. The muscle percentage from the measurement is
 * turned into a mass in weight units and placed on a fixed gauge chosen by gender code. It gets a
 * level by comparing it with two bounds that calcLevelRanges derives from the body weight.
 * getLevelNames supplies three labels, one for each of the three bands that the two bounds mark
 * out. The remaining getters return fixed resource ids and ordering numbers for the report.
 */
package com.torravel.foreign.service.calc.eight;

import com.torravel.foreign.measure.WeightUnitHelper;
import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.MeasureUnitUtils;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.service.calc.SkeletalMuscleEvaluator;

import numberutil.NumberUtils;

/**
 * 肌肉量
 */
public class SkeletalMuscleMassCalc extends SkeletalMuscleEvaluator{

    public SkeletalMuscleMassCalc(Context c) {
        super(c);
    }

    /**
     * Returns a lower and an upper bound as fixed percentages of weight. Gender code 1 gets one
     * pair and every other code gets the other; e.g. weight 70 with code 1 gives about 30.01 and
     * 36.67 before formatFloat.
     */
    private float[] calcLevelRanges(MeasuredDataModel m) {
        float[] ranges;
        if ((m.getGender() == 1)) {
            ranges = new float[2];
            ranges[0] = NumberUtils.formatFloat((float) (m.getWeight() * 42.86609888076782 / 100.0));
            ranges[1] = NumberUtils.formatFloat((float) (m.getWeight() * 52.39189863204956 / 100.0));

        } else {
            ranges = new float[2];
            ranges[0] = NumberUtils.formatFloat((float) (m.getWeight() * 37.768498957157135 / 100.0));
            ranges[1] = NumberUtils.formatFloat((float) (m.getWeight() * 46.161498725414276 / 100.0));
        }
        return ranges;
    }

    public int getItemId() {
        return 8;
    }

    @Override
    public int getTitleResId() {
        return R.string.skeletal_muscle_mass;
    }

    @Override
    public int getDescriptionResId() {
        return R.string.skeletal_muscle_mass_desc;
    }

    @Override
    public int getIconResId() {
        return R.drawable.report_muscle;
    }

    @Override
    public int getSortOrder() {
        return 18;
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar3_1;
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel m, DeviceInfoModel d) {

        ReportItemData p = new ReportItemData();
        // Muscle is a percentage of weight, so 40 percent of 70 gives 28.0, in the same unit as
        // the weight.
        float value = m.getMuscle() * m.getWeight() / 100;

        //单位
        p.setUnit(WeightUnitHelper.getBasicUnitLabel(context));

        p.setValue(value);

        // The gauge limits are fixed numbers and do not follow the bounds computed below.
        if ((m.getGender() == 1)){
            p.setStartValue(24.5f);
            p.setEndValue(118);
        }else{
            p.setStartValue(20);
            p.setEndValue(100);
        }

        //得到分界数组
        float[] ranges = calcLevelRanges(m);
        //分类对应的等级
        int[] tags = new int[]{1, 0};

        //等级
        setLevelWithDirections(p, ranges, tags, value, 1);

        p.setTextInfo(context.getResources().getString(R.string.skeletal_muscle_mass_desc));

        return p;
    }

    @Override
    public String[] getLevelNames() {
        String[] levelText = new String[3];
        levelText[0] = context.getResources().getString(R.string.substandard);
        levelText[1] = context.getResources().getString(R.string.scale_target_qualified);
        levelText[2] = context.getResources().getString(R.string.overproof);
        return levelText;
    }
}
